// Stand-in for an AndroidX lifecycle owner: its lifecycle.
package screens;

public class ScreenOwner {
    public final activity.Lifecycle lifecycle = new activity.Lifecycle();
}
