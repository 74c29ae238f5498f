// Stand-in for Compose foundation functions (app.tasks.r_2): c = background, f = verticalScroll,
// a = Image (an ImageView of the painter's bitmap).
package app.tasks;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.compose.foundation.ScrollState;

import androidx.compose.ui.graphics.painter.BitmapPainter;

import d2.Modifier;

public final class r_2 {
    /**
     * The shape is dropped, while Compose's background fills that shape.
     */
    public static Modifier c(Modifier modifier, long color, Object shape) {
        return modifier.with("background", color);
    }

    public static Modifier f(Modifier modifier, ScrollState state) {
        return modifier.with("scroll", state);
    }

    /**
     * The alignment is dropped, though Compose's Image places the painter by it.
     */
    public static void a(BitmapPainter painter, Modifier modifier, e1.c_2 alignment, androidx.compose.ui.layout.ContentScale contentScale, androidx.compose.runtime.Composer composer, int changed) {
        ImageView view = (ImageView) composer.leaf(ImageView::new);
        BitmapDrawable drawable = new BitmapDrawable(view.getResources(), painter.image.a);
        drawable.setFilterBitmap(painter.filterQuality != 0);
        view.setImageDrawable(drawable);
        view.setAdjustViewBounds(true);
        view.setScaleType(contentScale.scaleType);
        modifier.applyTo(view);
    }
}
