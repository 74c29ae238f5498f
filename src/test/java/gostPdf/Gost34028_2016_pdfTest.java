/*
 * Robolectric test of the document screen that downloads its PDF through DownloadManager. It
 * checks the request's URI against the string resource and feeds byte counts through the shadow
 * request to see the progress text. It then plays the host's part by copying the bundled asset to
 * the request's destination and broadcasting completion, once for another id and once for its own.
 * It ends by checking that destroying the activity leaves no AppBroadcastReceiver registered.
 */
package gostPdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.taltara.ferronix.R;

import app.events.AppBroadcastReceiver;
import host.ShadowPdfProcessor;
import host.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPdfProcessor.class)
public class Gost34028_2016_pdfTest {

    @Test
    public void downloadShowsProgressThenTheCompletionOpensThePage() throws Exception {
        ActivityController<Gost34028_2016_pdf> controller = Robolectric.buildActivity(Gost34028_2016_pdf.class).setup();
        Gost34028_2016_pdf screen = controller.get();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) screen.getSystemService(Context.DOWNLOAD_SERVICE));
        // setup() runs create through resume, so the download must already be enqueued and
        // downloadId set when it returns; getRequest finds the request by that id.
        DownloadManager.Request request = downloads.getRequest(screen.downloadId);
        assertEquals(screen.getString(R.string.gost_34028_2016_url), shadowOf(request).getUri().toString());

        shadowOf(request).setTotalSize(800);
        shadowOf(request).setBytesSoFar(200);
        // Advancing the main looper clock by 500 ms runs any progress update posted with a delay;
        // 200 of 800 bytes shows as 25%.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(StartApp.visibleTexts(screen.getWindow().getDecorView()).contains("Загрузка документа: 25%"));

        // The host's download finishes: the file is where the request asked for it.
        try (InputStream in = screen.getAssets().open("gost_34028_2016.pdf")) {
            // Files.copy without REPLACE_EXISTING throws if the destination file already exists,
            // so this relies on nothing having written it yet.
            Files.copy(in, new File(shadowOf(request).getDestination().getPath()).toPath());
        }
        // An id one past the screen's own belongs to a different download, and its completion must
        // leave the progress view showing.
        screen.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, screen.downloadId + 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, screen.progressView.getVisibility()); // another download's completion
        screen.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, screen.downloadId));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, screen.progressView.getVisibility());
        BitmapDrawable page = (BitmapDrawable) ((ImageView) screen.findViewById(R.id.gostPdfPage)).getDrawable();
        // 842 is the height the PDF shadow reads from the asset's /MediaBox, so a bitmap of that
        // height shows the copied file was opened and rendered.
        assertEquals(842, page.getBitmap().getHeight());

        controller.destroy();
        // Registered receivers are listed on the application shadow; none of AppBroadcastReceiver
        // type may remain after destroy.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .noneMatch(w -> w.broadcastReceiver instanceof AppBroadcastReceiver));
    }
}
