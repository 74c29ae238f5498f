// Stand-in for the scoped block that consumes a channel; no messages arrive here.
package app.tasks;

public class ChannelTask implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final channels.MessageChannel channel;
    public final int kind;

    public ChannelTask(channels.MessageChannel channel, Object continuation, int kind) {
        this.channel = channel;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return kotlin.Unit.INSTANCE;
    }
}
