// Stand-in for the flow collector of a stream owner.
package app.tasks;

public class CollectAction {
    public final kotlin.jvm.internal.u_2 first;
    public final kotlin.jvm.internal.u_2 second;
    public final kotlin.jvm.internal.u_2 third;
    public final StreamOwner owner;
    public final int kind;

    public CollectAction(kotlin.jvm.internal.u_2 first, kotlin.jvm.internal.u_2 second,
                         kotlin.jvm.internal.u_2 third, StreamOwner owner, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.owner = owner;
        this.kind = kind;
    }
}
