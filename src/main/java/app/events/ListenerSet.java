package app.events;

import android.os.Looper;
import android.os.Message;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

@SuppressWarnings("unchecked")
public final class ListenerSet
{
    public final Clock clock;
    public final HandlerWrapper handler;
    public final ListenerInvoker listenerInvoker;
    public final boolean checkThread;
    public final ArrayDeque<Runnable> queuedEvents;
    public final ArrayDeque<Runnable> pendingEvents;
    /**
     * Copy-on-write, so release can iterate while add changes the set, and queueEvent can copy it
     * cheaply.
     */
    public final CopyOnWriteArraySet<ListenerHolder> listeners;
    public final Object lock;
    public boolean released;

    /** Creates a new listener set. */
    public ListenerSet( Looper looper, Clock clock, ListenerInvoker listenerInvoker
    )
    {
        // This form always checks that calls come from the looper's thread.
        this(new CopyOnWriteArraySet<>(), looper, clock, listenerInvoker, true);
    }

    public ListenerSet(CopyOnWriteArraySet<ListenerHolder> listeners, Looper looper, Clock clock,
                       ListenerInvoker listenerInvoker, boolean checkThread
    )
    {
        this.clock = clock;
        this.listeners = listeners;
        this.listenerInvoker = listenerInvoker;
        lock = new Object();
        queuedEvents = new ArrayDeque<>();
        pendingEvents = new ArrayDeque<>();
        // The callback is given this set, so handler messages act on these listeners.
        handler = clock.createHandler(looper, new HandlerCallback(0, this
        ));
        this.checkThread = checkThread;
    }

    /**
     * Adds a listener to the set.
     *
     * @param listener The listener to be added.
     */
    @SuppressWarnings("CheckReturnValue")
    public void add( Object listener)
    {
        // Rejected before locking, since a holder of null could not be hashed into the set.
        if (listener == null)
        {
            throw new NullPointerException();
        }

        synchronized (lock)
        {
            // Read under the same lock that release uses to set the flag, so no listener is added
            // once release has begun.
            if (released)
            {
                // Something already called release.
                return;
            }
            listeners.add(new ListenerHolder(listener));
        }
    }

    /**
     * Sends all pending events to the listeners.
     *
     * <p>Events queued while a flush is running are sent by that running flush, after the events queued before.
     */
    public void flushEvents()
    {
        assertSameThread();
        if (pendingEvents.isEmpty())
        {
            return;
        }
        // At most one message 1 is queued at a time, and it goes to the front of the handler
        // queue.
        if (!handler.handler.hasMessages(1))
        {
            MessagePool messagePool = HandlerWrapper.obtainPooledMessage();
            messagePool.message = handler.handler.obtainMessage(1);
            Message message = messagePool.message;
            // Throws NullPointerException if no message was obtained.
            message.getClass();
            handler.handler.sendMessageAtFrontOfQueue(message);
            messagePool.recycle();
        }
        // A non-empty queue means a flush further up the stack is still running. The new events
        // are appended behind it, and that loop sends them in order.
        boolean recursiveFlush = !queuedEvents.isEmpty();
        queuedEvents.addAll(pendingEvents);
        pendingEvents.clear();
        if (recursiveFlush)
        {
            // Already flushing.
            return;
        }
        // The event stays at the head while it runs and is removed only afterwards. A flush
        // started from inside run() then sees a non-empty queue and returns instead of sending
        // events out of order.
        while (!queuedEvents.isEmpty())
        {
            queuedEvents.peekFirst().run();
            queuedEvents.removeFirst();
        }
    }

    /**
     * Queues an event for the current listeners; it is sent on the next {@link #flushEvents()}.
     *
     * @param eventFlag     The flag of the event.
     * @param listenerEvent The event sent to each listener.
     */
    public void queueEvent(int eventFlag, ListenerEvent listenerEvent
    )
    {
        assertSameThread();
        // The listeners are copied when the event is queued, so listeners added before the flush
        // do not get this event. The copy shares the holder objects, so later changes to a holder
        // are still seen.
        CopyOnWriteArraySet<ListenerHolder> listenerSetCopy = new CopyOnWriteArraySet<>(listeners);
        Runnable logicRunnable = new IterationEvent(
            eventFlag, 0, listenerSetCopy, listenerEvent);
        // Nothing is sent until flushEvents runs.
        pendingEvents.add(logicRunnable);
    }

    /**
     * Queues an event to notify listeners, and immediately sends all queued events.
     *
     * <p>This is the same as {@link #queueEvent(int, ListenerEvent)} followed by {@link #flushEvents()}.
     */
    public void queueEventAndFlush( int eventFlag, ListenerEvent listenerEvent
    )
    {
        // queueEvent performs the thread check, so flushEvents runs only after it passes.
        queueEvent(eventFlag, listenerEvent);
        flushEvents();
    }

    /** Removes all listeners from the set, first sending their pending iteration-finished notifications. */
    public void release()
    {
        assertSameThread();
        synchronized (lock)
        {
            // Set under the lock so that a concurrent add either finishes first or sees the flag
            // and returns.
            released = true;
        }

        Iterator siteEvents = listeners.iterator();
        while (siteEvents.hasNext())
        {
            ListenerHolder holder = (ListenerHolder) siteEvents.next();
            // Queued event copies hold these same holder objects, so events still in the queue see
            // the mark.
            holder.isRemoved = true;
            // The notification is sent with the flags collected so far, at most once, before the
            // holder is dropped.
            if (holder.isPending)
            {
                holder.isPending = false;
                listenerInvoker.invoke(holder.listener, holder.flagSet.build());
            }
        }
        listeners.clear();
    }

    /** Checks, if enabled, that the call is made on the thread of the handler. */
    public void assertSameThread()
    {
        if (!checkThread)
        {
            return;
        }
        // Compares against the looper thread of the handler, not the thread that built this set.
        LogUtil.checkState(Thread.currentThread() == handler.handler.getLooper().getThread());
    }
}
