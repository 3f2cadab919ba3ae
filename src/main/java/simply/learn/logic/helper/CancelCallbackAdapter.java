/*
 * Cancel listener handed to a download request, holding the DownloadManager that registered it.
 */
package simply.learn.logic.helper;

import com.downloader.OnCancelListener;

class CancelCallbackAdapter implements OnCancelListener {
    final DownloadManager downloadManager;

    CancelCallbackAdapter(DownloadManager downloadManager) {
        this.downloadManager = downloadManager;
    }
}
