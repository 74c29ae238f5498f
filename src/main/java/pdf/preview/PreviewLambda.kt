/*
 * Dispatches a three-argument call on kind. Kind 0 multiplies a zoom state by a factor, clamps it
 * and reports the result. Any other kind resolves a typeface for a span style and sets it over a
 * range of a Spannable. The types of first and second depend on kind, so wrong argument types end
 * in a ClassCastException from the casts.
 */
package pdf.preview

import android.graphics.Typeface
import android.text.Spannable
import android.text.Spanned
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.text.font.FontWeight
import n2.a0_2
import q2.i_2
import q2.z_2

/**
 * Shared three-argument callback.
 * Kind 0 handles a zoom change of the bitmap preview.
 * Any other kind applies a resolved typeface span to a text range.
 */
class PreviewLambda(
        @JvmField val kind: Int,
        @JvmField val first: Any?,
        @JvmField val second: Any?,
) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        when (kind) {
            0 -> {
                val onScaleChange = first as (Float) -> Unit
                val scale = second as MutableFloatState
                val zoomChange = arg1 as Float
                // Keep the accumulated zoom between 1x and 5x
                scale.floatValue = (scale.floatValue * zoomChange).coerceIn(1.0f, 5.0f)
                // The caller receives the clamped value. For example, 4.0 times 1.5 gives 6.0,
                // which is reported as 5.0.
                onScaleChange.invoke(scale.floatValue)
            }
            else -> {
                val text = first as Spannable
                val resolver = second as u2.c_2
                val spanStyle = arg1 as a0_2
                val start = arg2 as Int
                val end = arg3 as Int
                val fontFamily = spanStyle.f
                // Null style fields fall back to FontWeight.Normal and fixed defaults before
                // resolution.
                val weight = spanStyle.c ?: FontWeight.Normal
                val fontStyle = spanStyle.d?.a ?: 0
                val synthesis = spanStyle.e?.a ?: 65535
                val state = resolver.b
                val resolved = (state.f as i_2).b(fontFamily, weight, fontStyle, synthesis)
                val typeface: Typeface
                // A result that is not z_2 is wrapped in b1.d_2 together with the previous
                // state.k, and that wrapper replaces state.k.
                if (resolved !is z_2) {
                    val holder = b1.d_2(resolved, state.k)
                    state.k = holder
                    typeface = holder.d as Typeface
                } else {
                    typeface = resolved.b as Typeface
                }
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the range outside
                // the typeface span.
                text.setSpan(
                        p2.b_2(1, typeface),
                        start,
                        end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            }
        }
        // Both kinds return Unit, so callers get no result value.
        return Unit
    }
}
