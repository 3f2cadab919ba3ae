// Stand-in for PRDownloader 0.6.0's com.downloader.request.DownloadRequest (not served): a download
// request. setOn...Listener(listener) sets the start, pause, cancel and progress listeners;
// start(listener) starts it and returns its id. The URL (any scheme java.net.URL opens, so file:
// works) is copied to dir/fileName on a background thread; start, progress and the completion or the
// error are reported on the main looper.
package com.downloader.request;

import android.os.Handler;
import android.os.Looper;

import com.downloader.Error;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadRequest {
    private static final AtomicInteger nextId = new AtomicInteger(1);

    private final String url;
    private final String dirPath;
    private final String fileName;
    private final int connectTimeout;
    private final int readTimeout;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnStartOrResumeListener startListener;
    /**
     * Kept but never called, since nothing here pauses or cancels a request. This differs from
     * PRDownloader, whose pause(id) and cancel(id) call these listeners.
     */
    private OnPauseListener pauseListener;
    private OnCancelListener cancelListener;
    private OnProgressListener progressListener;

    DownloadRequest(String url, String dirPath, String fileName, int connectTimeout, int readTimeout) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        startListener = listener;
        return this;
    }

    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        pauseListener = listener;
        return this;
    }

    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        cancelListener = listener;
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        progressListener = listener;
        return this;
    }

    public int start(OnDownloadListener listener) {
        int id = nextId.getAndIncrement();
        if (startListener != null) mainHandler.post(startListener::onStartOrResume);
        Thread worker = new Thread(() -> {
            try {
                copy();
                mainHandler.post(listener::onDownloadComplete);
            } catch (IOException | RuntimeException e) {
                mainHandler.post(() -> listener.onError(new Error(e)));
            }
        }, "download-" + id);
        worker.start();
        return id;
    }

    private void copy() throws IOException {
        File dir = new File(dirPath);
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        File target = new File(dir, fileName);
        URLConnection connection = new URL(url).openConnection();
        connection.setConnectTimeout(connectTimeout);
        connection.setReadTimeout(readTimeout);
        long total = connection.getContentLengthLong();
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[64 * 1024];
            long done = 0;
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                reportProgress(done, total);
            }
        } catch (IOException e) {
            target.delete();
            throw e;
        }
    }

    private void reportProgress(long done, long total) {
        if (progressListener == null) return;
        Progress progress = new Progress(done, total);
        mainHandler.post(() -> progressListener.onProgress(progress));
    }
}
