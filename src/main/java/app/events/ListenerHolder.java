package app.events;

import common.FlagSet;

/** Holds an event listener and its additional information. */
public final class ListenerHolder
{

    /** The listener. */
    public final Object listener;

    /** The flags collected for the listener. */
    public FlagSet flagSet;

    /** Whether the listener has been marked as removed. */
    public boolean isRemoved;

    /** Whether an iteration-finished notification is pending for the listener. */
    public boolean isPending;

    /** Creates an instance holding a listener. */
    public ListenerHolder(Object listener)
    {
        // A holder's flags and removal state belong to it alone, and each holder starts with an
        // empty flag set.
        this.listener = listener;
        this.flagSet = new FlagSet();
    }

    /** Returns whether the held objects are equal. */
    @Override
    public boolean equals(Object other)
    {
        if (this == other)
        {
            return true;
        }
        // Equality and hash depend only on the held listener, so a set keeps at most one holder
        // per listener, whatever its flags or state.
        if ((other != null) && (ListenerHolder.class == other.getClass()))
        {
            return (listener).equals(((ListenerHolder) other).listener);
        }
        return false;
    }

    @Override
    public int hashCode()
    {
        // Consistent with equals; a null listener would throw here, which is why ListenerSet.add
        // rejects null.
        return (listener).hashCode();
    }
}
