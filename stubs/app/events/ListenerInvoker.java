// Stand-in for Media3's ListenerSet.IterationFinishedEvent: told the flags a listener got.
package app.events;

public interface ListenerInvoker {
    void invoke(Object listener, common.FlagSet flags);
}
