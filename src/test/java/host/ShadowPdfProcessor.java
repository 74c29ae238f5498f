/*
 * Replaces the PdfProcessor methods under PdfRenderer for Robolectric. create reads the
 * descriptor's whole file and rejects it unless it contains "%PDF-" and a /MediaBox, keeping that
 * box's width and height. The page queries then answer those two values for every page index, and
 * the page count is always 1. Rendering only fills the bitmap with opaque white, and retain,
 * release and destroy do nothing, so no state changes after create.
 */
package host;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.LoadParams;
import android.graphics.pdf.PdfProcessor;
import android.graphics.pdf.RenderParams;
import android.os.ParcelFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The host's stand-in for the native PDF engine behind PdfRenderer, which Robolectric lacks. It reads
 * the first page size (/MediaBox) from the descriptor's file, and renders a plain white page.
 */
@Implements(value = PdfProcessor.class, isInAndroidSdk = false)
public class ShadowPdfProcessor {
    /**
     * Captures the box's four numbers, lower-left x and y then upper-right x and y, each possibly
     * signed or decimal; only the first box in the file is used.
     */
    private static final Pattern MEDIA_BOX = Pattern.compile("/MediaBox\\s*\\[\\s*([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)");
    private int width;
    private int height;

    @Implementation
    protected void create(ParcelFileDescriptor input, LoadParams params) throws IOException {
        // Reading from position 0 of the channel ignores the descriptor's current offset.
        FileChannel channel = new FileInputStream(input.getFileDescriptor()).getChannel();
        // The int cast assumes the file is under 2 GB.
        byte[] bytes = new byte[(int) channel.size()];
        channel.read(java.nio.ByteBuffer.wrap(bytes), 0);
        // ISO-8859-1 maps every byte to exactly one char, so binary streams never fail to decode
        // and the markers stay searchable.
        String text = new String(bytes, StandardCharsets.ISO_8859_1);
        Matcher box = MEDIA_BOX.matcher(text);
        if (!text.contains("%PDF-") || !box.find()) throw new IOException("file not in PDF format or corrupted");
        // Size is the upper corner minus the lower, truncated: [0 0 595 842] gives 595 × 842, and
        // [10 10 605.5 852] also gives 595 × 842.
        width = (int) (Float.parseFloat(box.group(3)) - Float.parseFloat(box.group(1)));
        height = (int) (Float.parseFloat(box.group(4)) - Float.parseFloat(box.group(2)));
    }

    @Implementation
    protected int getNumPages() {
        return 1;
    }

    @Implementation
    protected int getPageWidth(int page) {
        return width;
    }

    @Implementation
    protected int getPageHeight(int page) {
        return height;
    }

    @Implementation
    protected void retainPage(int page) {
    }

    @Implementation
    protected void releasePage(int page) {
    }

    @Implementation
    protected void renderPage(int page, Bitmap bitmap, Rect clip, Matrix transform, RenderParams params, boolean forPrinting) {
        bitmap.eraseColor(0xFFFFFFFF);
    }

    @Implementation
    protected void ensurePdfDestroyed() {
    }
}
