// Stand-in for Media3's queued listener event: sends the event to each listener not removed, recording its flag.
package app.events;

import java.util.concurrent.CopyOnWriteArraySet;

public class IterationEvent implements Runnable {
    public final int eventFlag;
    public final int kind;
    public final CopyOnWriteArraySet<ListenerHolder> listeners;
    public final ListenerEvent event;

    public IterationEvent(int eventFlag, int kind, CopyOnWriteArraySet<ListenerHolder> listeners, ListenerEvent event) {
        this.eventFlag = eventFlag;
        this.kind = kind;
        this.listeners = listeners;
        this.event = event;
    }

    @Override
    public void run() {
        for (ListenerHolder holder : listeners) {
            if (holder.isRemoved) continue;
            if (eventFlag != -1) holder.flagSet.add(eventFlag);
            holder.isPending = true;
            event.invoke(holder.listener);
        }
    }
}
