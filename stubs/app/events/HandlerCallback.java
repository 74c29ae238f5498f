// Stand-in for Media3's ListenerSet message handler: message 1 sends each pending listener its iteration-finished flags.
package app.events;

import android.os.Handler;
import android.os.Message;

public class HandlerCallback implements Handler.Callback {
    public final int kind;
    public final Object target;

    public HandlerCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean handleMessage(Message message) {
        ListenerSet set = (ListenerSet) target;
        for (ListenerHolder holder : set.listeners) {
            if (!holder.isRemoved && holder.isPending) {
                common.FlagSet flags = holder.flagSet.build();
                holder.flagSet = new common.FlagSet();
                holder.isPending = false;
                set.listenerInvoker.invoke(holder.listener, flags);
            }
            if (set.handler.handler.hasMessages(1)) break;
        }
        return true;
    }
}
