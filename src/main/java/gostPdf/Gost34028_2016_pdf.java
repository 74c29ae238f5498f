/*
 * Document screen for one standard. onCreate registers a receiver for download completion, queues
 * the document with DownloadManager and starts polling progress every half second on the main
 * thread. openPdf moves the downloaded file into the file it is given and draws that file's first
 * page. onDestroy stops the polling and unregisters the receiver; nothing else in this class ends
 * either.
 */
package gostPdf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.taltara.ferronix.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import app.events.AppBroadcastReceiver;
import base.BaseActivity;
import theme.ThemeHelper;

/**
 * GOST 34028-2016 (reinforcing bars): the document is downloaded from the URL in
 * R.string.gost_34028_2016_url with DownloadManager. The progress is shown until
 * AppBroadcastReceiver kind 1 gets the completion broadcast and opens the file.
 */
public class Gost34028_2016_pdf extends BaseActivity {
    /**
     * One name serves both as the download destination and as the lookup in openPdf, so the two
     * must stay equal.
     */
    static final String FILE_NAME = "gost_34028_2016.pdf";

    /**
     * This holds -1 until enqueue returns the real id in onCreate.
     */
    public long downloadId = -1;
    public final Handler progressHandler = new Handler(Looper.getMainLooper());
    /**
     * The Runnable is created once, so removeCallbacks in onDestroy matches the same object that
     * post and postDelayed queued; a fresh method reference would not match.
     */
    public final Runnable progressRunnable = this::updateProgress;
    public View progressView;
    private AppBroadcastReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeHelper.apply(this);
        setContentView(R.layout.gost_pdf_page);
        ((TextView) findViewById(R.id.gostPdfTitle)).setText(R.string.gost_34028_2016_title);
        progressView = findViewById(R.id.gostPdfProgress);
        progressView.setVisibility(View.VISIBLE);

        receiver = new AppBroadcastReceiver(1, this);
        // The filter matches any completed download, not only this one's id.
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // The broadcast comes from the system's download provider.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }

        // DownloadManager cannot write into the cache directory, so the file lands in the app's
        // external files and openPdf moves it to where the receiver looks for it.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(getString(R.string.gost_34028_2016_url)))
                .setTitle(getString(R.string.gost_34028_2016_title))
                .setDestinationInExternalFilesDir(this, null, FILE_NAME);
        // enqueue returns at once; the transfer goes on in the system service while this screen
        // shows progress.
        downloadId = ((DownloadManager) getSystemService(DOWNLOAD_SERVICE)).enqueue(request);
        progressHandler.post(progressRunnable);
    }

    /** Shows the share of the download done so far, and asks again in half a second. */
    private void updateProgress() {
        DownloadManager manager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        try (Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(downloadId))) {
            if (cursor != null && cursor.moveToFirst()) {
                long done = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                long total = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                // done × 100 is computed as a long, so large files do not overflow: 1 500 000 of 3
                // 000 000 bytes gives 50. A total of 0 or below, as before the size is known,
                // shows 0.
                int percent = total > 0 ? (int) (done * 100 / total) : 0;
                ((ProgressBar) findViewById(R.id.gostPdfProgressBar)).setProgress(percent);
                ((TextView) findViewById(R.id.gostPdfProgressText)).setText(getString(R.string.gost_download_progress, percent));
            }
        }
        // The poll reposts itself every time, including after the download completes; only
        // onDestroy removes it.
        progressHandler.postDelayed(progressRunnable, 500);
    }

    /** Shows page 0 of the downloaded document, first moving the download to file. */
    public void openPdf(File file) {
        File downloaded = new File(getExternalFilesDir(null), FILE_NAME);
        try {
            // If the download has already been moved, as on a second call, the existing file is
            // drawn directly.
            if (downloaded.exists()) {
                try (InputStream in = new FileInputStream(downloaded)) {
                    Gost8568_77_pdf.copy(in, file);
                }
                // The download is deleted only after the copy has finished without an exception.
                downloaded.delete();
            }
            ((ImageView) findViewById(R.id.gostPdfPage)).setImageBitmap(Gost8568_77_pdf.renderFirstPage(this, file));
        } catch (IOException e) {
            Log.e("Download", "Cannot open " + file, e);
            Toast.makeText(this, R.string.gost_open_error, Toast.LENGTH_SHORT).show();
        }
    }

    public void btnBack(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Callbacks are removed first, so no queued updateProgress queries the manager for a
        // closing activity.
        progressHandler.removeCallbacks(progressRunnable);
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
