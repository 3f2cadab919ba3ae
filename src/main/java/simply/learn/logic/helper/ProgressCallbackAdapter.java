/*
 * Forwards each progress callback from the download library to DownloadManager.updateProgress,
 * which updates the status text and the progress bar.
 */
package simply.learn.logic.helper;

import com.downloader.OnProgressListener;
import com.downloader.Progress;

class ProgressCallbackAdapter implements OnProgressListener {
    final DownloadManager downloadManager;

    ProgressCallbackAdapter(DownloadManager downloadManager) {
        this.downloadManager = downloadManager;
    }

    @Override
    public void onProgress(Progress progress) {
        downloadManager.updateProgress(progress);
    }
}
