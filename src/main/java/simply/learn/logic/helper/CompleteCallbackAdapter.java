package simply.learn.logic.helper;

import com.downloader.OnStartOrResumeListener;

class CompleteCallbackAdapter implements OnStartOrResumeListener {
    final DownloadManager downloadManager;

    CompleteCallbackAdapter(DownloadManager downloadManager) {
        this.downloadManager = downloadManager;
    }

    @Override
    public void onStartOrResume() {
    }
}
