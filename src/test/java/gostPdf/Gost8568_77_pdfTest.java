/*
 * Robolectric test that the rhombic-sheet list screen's button starts the PDF screen. It also
 * checks that the started screen shows the document title and renders page zero at the size the
 * PDF shadow reads from the bundled file.
 */
package gostPdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.taltara.ferronix.R;
import com.taltara.ferronix.Roll.ListGost8568_77_romb;

import host.ShadowPdfProcessor;
import host.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPdfProcessor.class)
public class Gost8568_77_pdfTest {

    @Test
    public void rombScreenOpensItAndItShowsPageZeroOfItsDocument() {
        ListGost8568_77_romb romb = Robolectric.buildActivity(ListGost8568_77_romb.class).setup().get();
        ArrayList<View> buttons = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains the string, ignoring case; the
        // first match is clicked.
        romb.getWindow().getDecorView().findViewsWithText(buttons, "Текст ГОСТ 8568-77", View.FIND_VIEWS_WITH_TEXT);
        buttons.get(0).performClick();
        // The PDF activity is built from the exact intent the list screen started, so whatever
        // extras that screen set reach it.
        Gost8568_77_pdf screen = Robolectric.buildActivity(Gost8568_77_pdf.class, shadowOf(romb).getNextStartedActivity()).setup().get();
        assertTrue(StartApp.visibleTexts(screen.getWindow().getDecorView()).contains("ГОСТ 8568-77. Листы стальные с ромбическим и чечевичным рифлением"));
        BitmapDrawable page = (BitmapDrawable) ((ImageView) screen.findViewById(R.id.gostPdfPage)).getDrawable();
        assertEquals(595, page.getBitmap().getWidth());
        assertEquals(842, page.getBitmap().getHeight());
    }
}
