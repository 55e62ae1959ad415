// Stand-in for PRDownloader's DownloadRequest (not served here): downloads the URL over HTTP on a
// background thread into dirPath/fileName and reports to its listeners on the main thread; a failed
// download leaves no file behind.
package com.downloader;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadRequest {
    private final String url;
    private final String dirPath;
    private final String fileName;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnStartOrResumeListener onStartOrResumeListener;
    private OnProgressListener onProgressListener;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        onStartOrResumeListener = listener;
        return this;
    }

    /**
     * The listener is dropped and never called in this stub, unlike PRDownloader, which keeps it
     * for paused downloads.
     */
    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        return this;
    }

    /**
     * The listener is dropped and never called in this stub, unlike PRDownloader, which keeps it
     * for cancelled downloads.
     */
    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        onProgressListener = listener;
        return this;
    }

    public int start(final OnDownloadListener listener) {
        new Thread(() -> {
            File file = new File(dirPath, fileName);
            try {
                download(file);
                mainHandler.post(listener::onDownloadComplete);
            } catch (IOException e) {
                Log.e("PRDownloader", "download failed: " + url, e);
                file.delete();
                mainHandler.post(() -> listener.onError(new Error()));
            }
        }).start();
        return url.hashCode();
    }

    private void download(File file) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            if (onStartOrResumeListener != null) {
                mainHandler.post(onStartOrResumeListener::onStartOrResume);
            }
            long total = connection.getContentLengthLong();
            file.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long current = 0;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    current += read;
                    final Progress progress = new Progress(current, total);
                    if (onProgressListener != null) {
                        mainHandler.post(() -> onProgressListener.onProgress(progress));
                    }
                }
            }
        } finally {
            connection.disconnect();
        }
    }
}
