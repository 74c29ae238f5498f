// Stand-in for Media3's ListenerSet.Event: what is sent to one listener.
package app.events;

public interface ListenerEvent {
    void invoke(Object listener);
}
