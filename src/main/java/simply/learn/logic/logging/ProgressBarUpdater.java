package simply.learn.logic.logging;

import android.content.Context;
import android.widget.ProgressBar;

import java.io.File;

/**
 * Download and unzip progress: where downloads go, and showing how far they are.
 */
public class ProgressBarUpdater {

    /**
     * The app's files directory, where the downloaded zip and the course Realm are read back.
     */
    public static File getDownloadDir(Context context) {
        return context.getFilesDir();
    }

    /**
     * ProgressBar updates are thread-safe, so this may be called from a worker thread.
     */
    public static void updateProgress(ProgressBar progressBar, long current, long total) {
        // The longs are cut to int; a total above Integer.MAX_VALUE (about 2.1 GB in bytes) wraps.
        progressBar.setMax((int) total);
        // Max is set first, so the progress is clamped against the new total.
        progressBar.setProgress((int) current);
    }
}
