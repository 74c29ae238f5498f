// Stand-in for Kotlin's RangesKt (ke.g_2): l = coerceIn for floats.
package ke;

public final class g_2 {
    public static float l(float value, float min, float max) {
        if (min > max) throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + ".");
        return Math.max(min, Math.min(max, value));
    }
}
