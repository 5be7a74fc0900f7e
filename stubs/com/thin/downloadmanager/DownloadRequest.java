// Stands in for ThinDownloadManager's DownloadRequest: downloads its URI to the destination file, reporting on the main thread.
package com.thin.downloadmanager;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadRequest {
    public enum Priority { HIGH }

    private final Uri uri;
    private Uri destinationURI;
    private DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy();
    private DownloadStatusListenerV1 statusListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean cancelled;

    public DownloadRequest(Uri uri) {
        this.uri = uri;
    }

    public DownloadRequest setRetryPolicy(DefaultRetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
        return this;
    }

    public DownloadRequest setDestinationURI(Uri destinationURI) {
        this.destinationURI = destinationURI;
        return this;
    }

    // Each request gets its own thread, so the priority orders nothing.
    public DownloadRequest setPriority(Priority priority) {
        return this;
    }

    /**
     * The context is dropped in this stub, unlike ThinDownloadManager, which keeps it on the
     * request for the listener to read back.
     */
    public DownloadRequest setDownloadContext(Object context) {
        return this;
    }

    public DownloadRequest setStatusListener(DownloadStatusListenerV1 statusListener) {
        this.statusListener = statusListener;
        return this;
    }

    public void cancel() {
        cancelled = true;
    }

    void download() {
        File destination = new File(destinationURI.getPath());
        int errorCode = 0;
        String error = "Download cancelled";
        for (int attempt = 0; attempt <= retryPolicy.maxRetries && !cancelled; attempt++) {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
                connection.setConnectTimeout(retryPolicy.timeoutMs);
                connection.setReadTimeout(retryPolicy.timeoutMs);
                errorCode = connection.getResponseCode();
                if (errorCode / 100 != 2) {
                    throw new IOException("HTTP " + errorCode);
                }
                final long total = connection.getContentLengthLong();
                long done = 0;
                int lastProgress = -1;
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(destination)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        if (cancelled) {
                            throw new IOException("Download cancelled");
                        }
                        out.write(buffer, 0, n);
                        done += n;
                        final long downloaded = done;
                        final int progress = total > 0 ? (int) (done * 100 / total) : 0;
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            mainHandler.post(() -> statusListener.onProgress(this, total, downloaded, progress));
                        }
                    }
                }
                mainHandler.post(() -> statusListener.onDownloadComplete(this));
                return;
            } catch (IOException e) {
                destination.delete();
                error = e.toString();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
        final int code = errorCode;
        final String message = error;
        // The code passed here is the last HTTP status, or 0 when no response came, unlike
        // ThinDownloadManager, which reports its own error constants such as a cancelled-download
        // code.
        mainHandler.post(() -> statusListener.onDownloadFailed(this, code, message));
    }
}
