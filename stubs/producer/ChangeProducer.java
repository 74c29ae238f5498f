// Stand-in for Compose's PointerInputChangeEventProducer: turns an event into pointer changes.
package producer;

public class ChangeProducer {
    public static class Produced {
        public final Object changes;

        public Produced(Object changes) {
            this.changes = changes;
        }
    }

    /** No raw pointers are read here, so the changes are empty. */
    public Produced produce(events.InputEvent event, platform.HostView host) {
        return new Produced(new collection.LongMap<input.PointerChange>());
    }
}
