/*
 * Runnable that acts on one ImageView by kind. Kind 0 animates its scale back to 1.0 over 100 ms,
 * and any other kind sets it to GONE, which also removes it from layout.
 */
package app.menu;

import Converter.ConverterMenu;

import android.view.View;
import android.widget.ImageView;

public final class ImageAnimator implements Runnable {
    public final int kind;
    public final ImageView image;

    public ImageAnimator(ImageView imageView, int kind) {
        this.kind = kind;
        this.image = imageView;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.image.animate().scaleX(1.0f).scaleY(1.0f).setDuration(100).start();
                return;
            default:
                this.image.setVisibility(View.GONE);
                return;
        }
    }
}
