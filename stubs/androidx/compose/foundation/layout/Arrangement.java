// Stand-in for Compose's Arrangement: Start (rows), Top (columns).
package androidx.compose.foundation.layout;

public final class Arrangement {
    /**
     * Plain strings here, not Compose's arrangement objects with an arrange method.
     */
    public static final Object Start = "Arrangement.Start";
    public static final Object Top = "Arrangement.Top";
}
