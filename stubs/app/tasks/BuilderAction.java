// Stand-in for kotlinx.serialization's descriptor builder action.
package app.tasks;

public class BuilderAction implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int kind;
    public final Object target;

    public BuilderAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke(Object builder) {
        return kotlin.Unit.INSTANCE;
    }
}
