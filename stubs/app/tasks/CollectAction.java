// Stand-in for the flow collector of a stream owner.
package app.tasks;

public class CollectAction {
    public final kotlin.jvm.internal.Ref.ObjectRef<Object> first;
    public final kotlin.jvm.internal.Ref.ObjectRef<Object> second;
    public final kotlin.jvm.internal.Ref.ObjectRef<Object> third;
    public final StreamOwner owner;
    public final int kind;

    public CollectAction(kotlin.jvm.internal.Ref.ObjectRef<Object> first, kotlin.jvm.internal.Ref.ObjectRef<Object> second,
                         kotlin.jvm.internal.Ref.ObjectRef<Object> third, StreamOwner owner, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.owner = owner;
        this.kind = kind;
    }
}
