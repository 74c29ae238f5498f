// Stand-in for Play services' TaskCompletionSource: its task.
package tasks;

public class TaskCompleter {
    public final Task task = new Task();

    public static class Task {
        public Object result;
        public boolean complete;

        public void setResult(Object value) {
            // A second call overwrites the result here, whereas Play services throws.
            result = value;
            complete = true;
        }
    }
}
