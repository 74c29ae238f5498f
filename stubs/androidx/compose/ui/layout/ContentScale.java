// Stand-in for Compose's ContentScale: Fit.
package androidx.compose.ui.layout;

import android.widget.ImageView;

/**
 * Only Fit, as an ImageView scale type, while Compose also has Crop, FillBounds and others.
 */
public final class ContentScale {
    public static final ContentScale Fit = new ContentScale(ImageView.ScaleType.FIT_CENTER);

    public final ImageView.ScaleType scaleType;

    private ContentScale(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }
}
