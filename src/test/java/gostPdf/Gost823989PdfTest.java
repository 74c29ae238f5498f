/*
 * Robolectric test of the preview screen's pinch zoom. It finds the page image and drives a
 * two-finger gesture on the image's grandparent with synthetic MotionEvents. After each idle it
 * checks that the page bitmap was rendered again at 595 times the current scale, with the scale
 * held between 1 and 5. It ends by clicking the first Button in the tree and expecting the
 * activity to finish.
 */
package gostPdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import host.ShadowPdfProcessor;
import host.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPdfProcessor.class)
public class Gost823989PdfTest {

    @Test
    public void previewZoomsWithinOneToFiveAndBackFinishes() {
        Gost823989Pdf screen = Robolectric.buildActivity(Gost823989Pdf.class).setup().get();
        View root = screen.getWindow().getDecorView();
        assertTrue(StartApp.visibleTexts(root).contains("ГОСТ 8239-89. Двутавры стальные горячекатаные"));
        ImageView page = find(root, ImageView.class);
        // At scale 1 the bitmap is exactly as wide as the page the PDF shadow reports.
        assertEquals(595, pageWidth(page));

        // The pinch is sent to the page's grandparent, so the test relies on that nesting of
        // views.
        View zoomable = (View) page.getParent().getParent();
        zoomable.dispatchTouchEvent(pinch(MotionEvent.ACTION_DOWN, 0));
        // The second finger, index 1, goes down, encoded in the action's pointer-index bits; from
        // here on each event carries both pointers.
        zoomable.dispatchTouchEvent(pinch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100));
        zoomable.dispatchTouchEvent(pinch(MotionEvent.ACTION_MOVE, 200));
        zoomable.dispatchTouchEvent(pinch(MotionEvent.ACTION_MOVE, 300));
        shadowOf(Looper.getMainLooper()).idle();
        // 892 is 595 × 1.5 truncated, 1.5 being the span ratio between the last two moves, 300 /
        // 200.
        assertEquals(892, pageWidth(page)); // 595 x 1.5, rendered again

        zoomable.dispatchTouchEvent(pinch(MotionEvent.ACTION_MOVE, 3000));
        shadowOf(Looper.getMainLooper()).idle();
        // Going from span 300 to 3000 multiplies the scale by 10, so 1.5 would become 15; the
        // width of 2975 is 595 × 5.
        assertEquals(2975, pageWidth(page)); // 1.5 x 10 is held at 5

        zoomable.dispatchTouchEvent(pinch(MotionEvent.ACTION_MOVE, 300));
        shadowOf(Looper.getMainLooper()).idle();
        // Going back from 3000 to 300 multiplies by 0.1, so 5 would become 0.5, which is held at 1
        // and gives a width of 595 again.
        assertEquals(595, pageWidth(page)); // 5 x 0.1 is held at 1

        // The first Button found depth-first is expected to be the back button.
        find(root, Button.class).performClick();
        assertTrue(screen.isFinishing());
    }

    private static int pageWidth(ImageView page) {
        return ((BitmapDrawable) page.getDrawable()).getBitmap().getWidth();
    }

    /** A two-finger event: the second finger is span pixels right of the first. */
    private static MotionEvent pinch(int action, float span) {
        // Only ACTION_DOWN is one-finger; every later event, moves included, reports both
        // pointers.
        int count = action == MotionEvent.ACTION_DOWN ? 1 : 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            // Finger 0 stays at x 50 and finger 1 sits at 50 + span, so the distance between them
            // is exactly span.
            coords[i].x = 50 + i * span;
            coords[i].y = 100;
        }
        return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /**
     * Walks the tree depth-first, each parent before its children; the first match wins, and null
     * means none was found.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
