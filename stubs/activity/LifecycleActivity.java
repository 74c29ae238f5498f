// Stand-in for AndroidX's LifecycleOwner activity: owns a Lifecycle.
package activity;

public class LifecycleActivity {
    private final Lifecycle lifecycle = new Lifecycle();

    public Lifecycle getLifecycle() {
        return lifecycle;
    }
}
