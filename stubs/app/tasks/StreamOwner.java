// Stand-in for the owner of a shared flow: its source.
package app.tasks;

public class StreamOwner {
    public static class StreamSource {
        public Object stream;
    }

    public final StreamSource streamSource = new StreamSource();
}
