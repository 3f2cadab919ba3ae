// Stand-in for the download library the app calls as c.b (PRDownloader 0.6.0, not served): a download
// request (c.b.f.e_2, obfuscated names kept). a(listener) sets the start, pause, cancel and progress
// listeners; a(c_2) starts it and returns its id. The URL (any scheme java.net.URL opens, so file:
// works) is copied to dir/fileName on a background thread; start, progress and the completion or the
// error are reported on the main looper.
package c.b.f;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.atomic.AtomicInteger;

import c.b.a_2;
import c.b.b_2;
import c.b.c_2;
import c.b.d_2;
import c.b.f_2;
import c.b.k;

public class e_2 {
    private static final AtomicInteger nextId = new AtomicInteger(1);

    private final String url;
    private final String dirPath;
    private final String fileName;
    private final int connectTimeout;
    private final int readTimeout;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private f_2 startListener;
    private d_2 pauseListener;
    private b_2 cancelListener;
    private c.b.e_2 progressListener;

    e_2(String url, String dirPath, String fileName, int connectTimeout, int readTimeout) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
    }

    public e_2 a(f_2 listener) {
        startListener = listener;
        return this;
    }

    public e_2 a(d_2 listener) {
        pauseListener = listener;
        return this;
    }

    public e_2 a(b_2 listener) {
        cancelListener = listener;
        return this;
    }

    public e_2 a(c.b.e_2 listener) {
        progressListener = listener;
        return this;
    }

    public int a(c_2 listener) {
        int id = nextId.getAndIncrement();
        if (startListener != null) mainHandler.post(startListener::a);
        Thread worker = new Thread(() -> {
            try {
                copy();
                mainHandler.post(listener::a);
            } catch (IOException | RuntimeException e) {
                mainHandler.post(() -> listener.a(new a_2(e)));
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
        k progress = new k(done, total);
        mainHandler.post(() -> progressListener.a(progress));
    }
}
