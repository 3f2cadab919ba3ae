package simply.learn.logic.helper;

import com.downloader.OnCancelListener;

class ActionCallbackAdapter implements OnCancelListener {
    final DownloadManager downloadManager;

    ActionCallbackAdapter(DownloadManager downloadManager) {
        this.downloadManager = downloadManager;
    }
}
