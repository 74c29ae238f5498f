/*
 * Shows the checkered-sheet standard as one still image. onCreate themes and inflates the page,
 * copies the bundled PDF from assets into the cache, then rasterises page 0 into the ImageView.
 * copy and renderFirstPage are static and package-visible so another screen here can reuse them.
 * An IOException from either step ends in a log line and a short toast, and the image stays empty.
 */
package gostPdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.taltara.ferronix.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import base.BaseActivity;
import theme.ThemeHelper;

/**
 * GOST 8568-77 (checkered steel sheets): page 0 of the bundled document. Gost34028_2016_pdf shows
 * its download the same way.
 */
public class Gost8568_77_pdf extends BaseActivity {
    static final String FILE_NAME = "gost_8568_77.pdf";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView, so the inflated views take the theme's attributes.
        ThemeHelper.apply(this);
        setContentView(R.layout.gost_pdf_page);
        ((TextView) findViewById(R.id.gostPdfTitle)).setText(R.string.gost_8568_77_title);
        // PdfRenderer needs a whole file, so the asset is copied to the cache first.
        File file = new File(getCacheDir(), FILE_NAME);
        try (InputStream in = getAssets().open(FILE_NAME)) {
            copy(in, file);
            ((ImageView) findViewById(R.id.gostPdfPage)).setImageBitmap(renderFirstPage(this, file));
        } catch (IOException e) {
            Log.e("Gost8568_77_pdf", "Cannot open " + FILE_NAME, e);
            Toast.makeText(this, R.string.gost_open_error, Toast.LENGTH_SHORT).show();
        }
    }

    /** Writes in to file, replacing what was there. */
    static void copy(InputStream in, File file) throws IOException {
        // FileOutputStream truncates an existing file, so each launch rewrites the cached copy
        // rather than appending to it.
        try (FileOutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // Stops when read returns -1 at end of stream; only the n bytes actually read are
            // written.
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        }
    }

    /** Page 0 of a PDF file, rendered at the screen's density. */
    static Bitmap renderFirstPage(Context context, File file) throws IOException {
        // Page sizes come in points, so the bitmap is scaled by density: a 595 × 842 page at
        // density 2.0 gives 1190 × 1684 pixels.
        float density = context.getResources().getDisplayMetrics().density;
        try (ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                PdfRenderer renderer = new PdfRenderer(descriptor);
                PdfRenderer.Page page = renderer.openPage(0)) {
            Bitmap bitmap = Bitmap.createBitmap((int) (page.getWidth() * density), (int) (page.getHeight() * density), Bitmap.Config.ARGB_8888);
            // The renderer paints only what the page draws, so the bitmap is filled white first to
            // give a paper background.
            bitmap.eraseColor(0xFFFFFFFF);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            return bitmap;
        }
    }

    public void btnBack(View view) {
        finish();
    }
}
