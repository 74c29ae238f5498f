// Stand-in for Compose's ScrollState (app.tasks.h1_2); j = its Saver, whose d restores a state.
package app.tasks;

import kotlin.jvm.functions.Function1;

public final class h1_2 {
    public static final Saver j = new Saver();

    public static final class Saver {
        public final Function1<Object, Object> d = saved -> new h1_2();
    }
}
