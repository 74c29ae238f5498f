// Stand-in for the observer that ties a back-press callback to its owner's lifecycle.
package activity;

public class BackPressedObserver {
    public final BackPressedHandler callback;
    public final LifecycleActivity owner;

    public BackPressedObserver(BackPressedHandler callback, LifecycleActivity owner) {
        this.callback = callback;
        this.owner = owner;
    }
}
