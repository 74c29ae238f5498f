package gostPdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.taltara.ferronix.R;

import host.ShadowPdfProcessor;
import host.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPdfProcessor.class)
public class Gost8568_77_pdfTest {

    @Test
    public void showsPageZeroOfItsDocument() {
        Gost8568_77_pdf screen = Robolectric.buildActivity(Gost8568_77_pdf.class).setup().get();
        assertTrue(StartApp.visibleTexts(screen.getWindow().getDecorView()).contains("ГОСТ 8568-77. Листы стальные с ромбическим и чечевичным рифлением"));
        BitmapDrawable page = (BitmapDrawable) ((ImageView) screen.findViewById(R.id.gostPdfPage)).getDrawable();
        assertEquals(595, page.getBitmap().getWidth());
        assertEquals(842, page.getBitmap().getHeight());
    }
}
