/*
 * Renders the first page of a bundled PDF asset into a bitmap and shows it beneath a title inside
 * a zoomable, centered box. PdfPreviewScreen keeps a zoom factor in a MutableFloatState that
 * starts at 1.0. It renders the page at that factor, or draws a fixed placeholder when
 * LocalInspectionMode is true. It then builds an outer layout node with the launcher background
 * color, holding an inner node that receives onBack and the title, and finally calls
 * ZoomableBitmap. ZoomableBitmap keeps its own clamped zoom factor, forwards each new value
 * through onScaleChange, and draws the bitmap with ContentScale.Fit.
 */
package pdf.preview

import app.tasks.g1_2
import app.tasks.p0_2
import app.tasks.r_2
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.pdf.PdfRenderer
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.DefaultTransformableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.saveable.SaveableHolder
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.runtime.saveable.SaveableStateRegistryKt.LocalSaveableStateRegistry
import androidx.compose.ui.graphics.AndroidImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt.LocalContext
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt.LocalResources
import androidx.compose.ui.platform.InspectionModeKt.LocalInspectionMode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import b0.l2_2
import b0.o2_2
import com.taltara.ferronix.R
import d2.e_2
import e0.g_2
import e0.h_2
import e0.p_2
import e0.t_2
import e0.u_2
import java.util.Arrays
import l1.n
import l1.s_2
import q0.j_2
import q2.q_2
import q2.v_2
import r7.c0_2

@JvmField
val previewContent: ComposableLambdaImpl = ComposableLambdaImpl(1620998248, false, g1_2(1))

fun PdfPreviewScreen(title: String?, onBack: () -> Unit, composer: Composer, changed: Int) {
    composer.P(1307279328)
    // Title contributes 32 or 16 and onBack 256 or 128 on top of changed. For example, with
    // changed 2 and both checks false, dirty is 2 or 16 or 128 = 146, so (dirty and 0x93) != 146
    // is false. In the else branch composer.L is called and no UI is built.
    val dirty = changed or (if (composer.e(title)) 32 else 16) or (if (composer.g(onBack)) 256 else 128)
    if (composer.I(dirty and 1, (dirty and 0x93) != 146)) {
        val localContext = LocalContext
        val context = composer.i(localContext) as Context
        val isPreview = composer.i(LocalInspectionMode) as Boolean
        // The MutableFloatState is created at 1.0 only while the slot equals j_2.a. The
        // PreviewLambda path later keeps it between 1.0 and 5.0.
        var scaleSlot = composer.G()
        val empty = j_2.a
        if (scaleSlot === empty) {
            scaleSlot = MutableFloatState(1.0f)
            composer.X(scaleSlot)
        }
        val scale = scaleSlot as MutableFloatState
        val bitmap: Bitmap
        if (isPreview) {
            // Placeholder page for the design-time preview
            bitmap = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            val paint = Paint()
            paint.color = -1
            paint.textSize = 48.0f
            paint.textAlign = Paint.Align.CENTER
            canvas.drawText("PDF PREVIEW", bitmap.width / 2.0f, bitmap.height / 2.0f, paint)
        } else {
            // Because scale is read here, each zoom value produces a bitmap of page size times
            // scale. For example, a 600 by 800 page at 2.5 gives a 1500 by 2000 bitmap.
            val renderScale = scale.floatValue
            // AssetManager.openFd works only for assets stored uncompressed. No exception from
            // opening or rendering is caught here, so a missing or unreadable asset fails the
            // whole call.
            val descriptor = context.assets.openFd("gost_8239_89.pdf")
            val parcelFileDescriptor = descriptor.parcelFileDescriptor
            val renderer = PdfRenderer(parcelFileDescriptor)
            val page = renderer.openPage(0)
            bitmap =
                    Bitmap.createBitmap(
                            (page.width * renderScale).toInt(),
                            (page.height * renderScale).toInt(),
                            Bitmap.Config.ARGB_8888,
                    )
            // With a null clip and a null transform, PdfRenderer scales the whole page onto the
            // full bitmap.
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
            // The page is closed before the renderer, and the file descriptors are closed last,
            // after nothing reads from them.
            page.close()
            renderer.close()
            parcelFileDescriptor.close()
            descriptor.close()
        }
        val themedContext = composer.i(localContext) as Context
        val resources = composer.i(LocalResources) as Resources
        val theme = themedContext.theme
        // The color is resolved against the current theme and converted by s_2.b before it is
        // passed as the column background.
        val backgroundColor = s_2.b(resources.getColor(R.color.ic_launcher_background, theme))
        val columnModifier = r_2.c(p_2.b, backgroundColor, s_2.a)
        val verticalArrangement = Arrangement.Top
        val horizontalAlignment = e1.c_2.m
        val columnMeasurePolicy: e0.j_2
        if (verticalArrangement == verticalArrangement && horizontalAlignment == horizontalAlignment) {
            composer.O(-1446604504)
            composer.o(false)
            columnMeasurePolicy = h_2.a
        } else {
            composer.O(-1446550657)
            val invalid = composer.e(verticalArrangement) or composer.e(horizontalAlignment)
            var policySlot = composer.G()
            if (invalid || policySlot === empty) {
                policySlot = e0.j_2()
                composer.X(policySlot)
            }
            columnMeasurePolicy = policySlot as e0.j_2
            composer.o(false)
        }
        val columnKey = composer.P.hashCode()
        val columnLocals = composer.k()
        val columnContent = n8.a_2.K(composer, columnModifier)
        val constructor = e_2.b
        // The same node sequence repeats for the inner node and the box in ZoomableBitmap. It
        // branches on composer.O between composer.j(constructor) and composer.a0, then passes the
        // measure policy, locals, key, e_2.g and modifier through the q0.h_2 helpers in that
        // order.
        composer.Q()
        if (composer.O) {
            composer.j(constructor)
        } else {
            composer.a0()
        }
        val setMeasurePolicy = e_2.e
        q0.h_2.q(columnMeasurePolicy, composer, setMeasurePolicy)
        val setLocals = e_2.d
        q0.h_2.q(columnLocals, composer, setLocals)
        val setKey = e_2.f
        q0.h_2.l(composer, columnKey, setKey)
        val setInit = e_2.g
        q0.h_2.p(composer, setInit)
        val setModifier = e_2.c
        q0.h_2.q(columnContent, composer, setModifier)
        val fillModifier = p_2.a
        val rowModifier = p_2.b(fillModifier, 5, 20, 16)
        val verticalAlignment = e1.c_2.l
        val horizontalArrangement = Arrangement.Start
        val rowMeasurePolicy: u_2
        if (horizontalArrangement == horizontalArrangement && verticalAlignment == e1.c_2.k) {
            composer.O(-1073830487)
            composer.o(false)
            rowMeasurePolicy = t_2.a
        } else {
            composer.O(-1073779616)
            val invalid = composer.e(horizontalArrangement)
            var policySlot = composer.G()
            if (invalid || policySlot === empty) {
                policySlot = u_2(verticalAlignment)
                composer.X(policySlot)
            }
            rowMeasurePolicy = policySlot as u_2
            composer.o(false)
        }
        val rowKey = composer.P.hashCode()
        val rowLocals = composer.k()
        val rowContent = n8.a_2.K(composer, rowModifier)
        composer.Q()
        if (composer.O) {
            composer.j(constructor)
        } else {
            composer.a0()
        }
        q0.h_2.q(rowMeasurePolicy, composer, setMeasurePolicy)
        q0.h_2.q(rowLocals, composer, setLocals)
        q0.h_2.l(composer, rowKey, setKey)
        q0.h_2.p(composer, setInit)
        q0.h_2.q(rowContent, composer, setModifier)
        // Shifting dirty right by 6 moves onBack's 256 or 128 down to 4 or 2. The mask 0xe keeps
        // only those bits for this call.
        n0.s_2.a(0x180000 or ((dirty shr 6) and 0xe), null, null, null, composer, onBack, false)
        val fontSize = c0_2.l(20)
        val textColor = n.c
        val fontVariants = arrayOf(v_2(FontWeight.Normal, q_2()))
        n0.z_2.a(
                title,
                fillModifier,
                textColor,
                fontSize,
                q2.k_2(fontVariants.asList()),
                0L,
                TextAlign(3),
                0L,
                0,
                false,
                0,
                0,
                null,
                composer,
                ((dirty shr 3) and 0xe) or 0x61b0,
        )
        composer.o(true)
        var scaleCallbackSlot = composer.G()
        if (scaleCallbackSlot === empty) {
            // The callback is built from a0.v_2 and this screen's scale state only while the slot
            // equals j_2.a. It is handed to ZoomableBitmap as onScaleChange.
            scaleCallbackSlot = a0.v_2(5, scale)
            composer.X(scaleCallbackSlot)
        }
        // The changed value 48 (0x30) sets the bits that ZoomableBitmap checks against 0x13.
        ZoomableBitmap(bitmap, scaleCallbackSlot as (Float) -> Unit, composer, 48)
        composer.o(true)
    } else {
        composer.L()
    }
    val scope = composer.q()
    if (scope != null) {
        // The PdfPreviewRestart stored on the scope carries the original changed value and
        // selector 0, while ZoomableBitmap uses selector 1 with its own arguments.
        scope.d = PdfPreviewRestart(title, onBack, changed, 0)
    }
}

fun ZoomableBitmap(bitmap: Bitmap, onScaleChange: (Float) -> Unit, composer: Composer, changed: Int) {
    composer.P(-1676861082)
    val dirty = (if (composer.g(bitmap)) 4 else 2) or changed
    // With changed 48, an unchanged bitmap gives dirty 2 or 48 = 50, and 50 and 0x13 = 18, so the
    // body is skipped. A changed bitmap gives 52, and 52 and 0x13 = 16, so it runs.
    if (composer.I(dirty and 1, (dirty and 0x13) != 18)) {
        var scaleSlot = composer.G()
        val empty = j_2.a
        if (scaleSlot === empty) {
            scaleSlot = MutableFloatState(1.0f)
            composer.X(scaleSlot)
        }
        val scale = scaleSlot as MutableFloatState
        var transformationSlot = composer.G()
        if (transformationSlot === empty) {
            // The PreviewLambda of kind 0 pairs onScaleChange with this function's own scale, not
            // the caller's, and is created only while the slot equals j_2.a.
            transformationSlot = PreviewLambda(0, onScaleChange, scale)
            composer.X(transformationSlot)
        }
        val onTransformation = transformationSlot as (Any?, Any?, Any?) -> Any?
        var latestSlot = composer.G()
        if (latestSlot === empty) {
            latestSlot = q0.h_2.n(onTransformation)
            composer.X(latestSlot)
        }
        val latestTransformation = latestSlot as MutableState
        // setValue runs on every pass, while the transformable state below is built only once from
        // latestTransformation, so it always reaches the newest onTransformation.
        latestTransformation.setValue(onTransformation)
        var transformableSlot = composer.G()
        if (transformableSlot === empty) {
            val newState = DefaultTransformableState(o2_2(0, latestTransformation))
            composer.X(newState)
            transformableSlot = newState
        }
        val transformableState = transformableSlot as DefaultTransformableState
        val transformModifier = l2_2.m(p_2.b, transformableState)
        val inputs = arrayOf<Any?>()
        val invalidInit = composer.c(0)
        var initSlot = composer.G()
        if (invalidInit || initSlot === empty) {
            initSlot = p0_2(2)
            composer.X(initSlot)
        }
        val init = initSlot as () -> Any?
        val inputsCopy = Arrays.copyOf(inputs, 0)
        val compositeKey = composer.P
        // The key is composer.P written in base 36. For example, 1295 becomes "zz".
        val key = compositeKey.toString(36)
        val registry = composer.i(LocalSaveableStateRegistry) as SaveableStateRegistry?
        var holderSlot = composer.G()
        val saver = ScrollState.Saver
        var value: Any? = null
        // A value restored for the key is passed through the function in saver.d. Only when
        // nothing is restored, or it converts to null, does init supply the starting value.
        if (holderSlot === empty) {
            // Restore a saved value from the registry, else create a fresh one
            val savedValue = registry?.consumeRestored(key)
            val restoredValue = if (savedValue != null) (saver.d as (Any?) -> Any?).invoke(savedValue) else null
            val initialValue = restoredValue ?: init.invoke()
            val newHolder = SaveableHolder(saver, registry, key, initialValue, inputsCopy)
            composer.X(newHolder)
            holderSlot = newHolder
        }
        val holder = holderSlot as SaveableHolder
        // Both input arrays are empty here, so they compare equal and the holder's current value
        // is used. Init runs again only if that value is null.
        if (Arrays.equals(inputsCopy, holder.inputs)) {
            value = holder.value
        }
        if (value == null) {
            value = init.invoke()
        }
        // If any of holder, saver, registry, key, value or inputs differs, the register callback
        // is rebuilt through b1.a_2 with the new values.
        val invalidHolder =
                composer.g(holder) or composer.g(saver) or composer.g(registry) or composer.e(key) or
                        composer.g(value) or composer.g(inputsCopy)
        var registerSlot = composer.G()
        if (invalidHolder || registerSlot === empty) {
            registerSlot = b1.a_2(holder, saver, registry, key, value, inputsCopy)
            composer.X(registerSlot)
        }
        val register = registerSlot as () -> Any?
        val changes = composer.K.b.e
        changes.F(r0.z_2.c)
        yc.a_2.X(changes, 0, register)
        // Whether restored or created by p0_2(2), value is cast to ScrollState here, and the box
        // modifier combines it with the transform modifier.
        val boxModifier = r_2.f(transformModifier, value as ScrollState)
        val center = e1.c_2.c
        // A cached policy for the center alignment is looked up first. g_2 is built only when that
        // lookup returns null.
        var boxMeasurePolicy = e0.d_2.a.g(center) as MeasurePolicy?
        if (boxMeasurePolicy == null) {
            boxMeasurePolicy = g_2(center, false)
        }
        val boxKey = composer.P.hashCode()
        val boxLocals = composer.k()
        val boxContent = n8.a_2.K(composer, boxModifier)
        val constructor = e_2.b
        composer.Q()
        if (composer.O) {
            composer.j(constructor)
        } else {
            composer.a0()
        }
        q0.h_2.q(boxMeasurePolicy, composer, e_2.e)
        q0.h_2.q(boxLocals, composer, e_2.d)
        q0.h_2.l(composer, boxKey, e_2.f)
        q0.h_2.p(composer, e_2.g)
        q0.h_2.q(boxContent, composer, e_2.c)
        val imageBitmap = AndroidImageBitmap(bitmap)
        val fitAlignment = e1.c_2.f
        val invalidImage = composer.e(imageBitmap)
        var painterSlot = composer.G()
        if (invalidImage || painterSlot === empty) {
            // Width in the high 32 bits, height in the low 32 bits
            val size = (bitmap.width.toLong() shl 32) or (bitmap.height.toLong() and 0xffffffffL)
            val painter = BitmapPainter(imageBitmap, size)
            painterSlot = painter
            painter.filterQuality = 1
            composer.X(painterSlot)
        }
        // ContentScale.Fit scales the painter uniformly so the whole page fits the box, using the
        // fitAlignment from e1.c_2.f.
        r_2.a(painterSlot as BitmapPainter, p_2.a, fitAlignment, ContentScale.Fit, composer, 440)
        composer.o(true)
    } else {
        composer.L()
    }
    val scope = composer.q()
    if (scope != null) {
        scope.d = PdfPreviewRestart(bitmap, onScaleChange, changed, 1)
    }
}
