// Stand-in for the rememberSaveable initialiser lambda (app.tasks.p0_2): kind 2 makes a ScrollState.
package app.tasks;

import androidx.compose.foundation.ScrollState;

import kotlin.jvm.functions.Function0;

public final class p0_2 implements Function0<Object> {
    private final int kind;

    public p0_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return new ScrollState();
    }
}
