// Stand-in for Compose's pointer-change helpers.
package pointer;

import input.PointerChange;

public final class PointerChanges {
    private PointerChanges() {
    }

    public static boolean changedToDown(PointerChange change) {
        // Ignores consumption, while Compose's changedToDown is false for a consumed change.
        return !change.previousPressed && change.pressed;
    }

    /** Position minus previous position (packed floats); zero when consumed and not ignored. */
    public static long positionChange(PointerChange change, boolean ignoreConsumed) {
        if (!ignoreConsumed && change.consumed) return 0L;
        float x = Float.intBitsToFloat((int) (change.position >> 32)) - Float.intBitsToFloat((int) (change.previousPosition >> 32));
        float y = Float.intBitsToFloat((int) change.position) - Float.intBitsToFloat((int) change.previousPosition);
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xFFFFFFFFL);
    }
}
