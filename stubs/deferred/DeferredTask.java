// Stand-in for a deferred task: complete() marks it done.
package deferred;

public class DeferredTask {
    public boolean completed;

    public void complete() {
        completed = true;
    }
}
