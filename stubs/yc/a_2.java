// Stand-in for the change-list argument setter (yc.a_2.X): sets argument index of the last operation.
package yc;

public final class a_2 {
    public static void X(androidx.compose.runtime.Composer.Changes changes, int index, Object value) {
        changes.set(index, value);
    }
}
