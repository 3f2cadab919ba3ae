/*
 * Start-or-resume listener attached to each download request. It takes no action when a download
 * starts or resumes.
 */
package simply.learn.logic.helper;

import com.downloader.OnStartOrResumeListener;

class StartCallbackAdapter implements OnStartOrResumeListener {
    final DownloadManager downloadManager;

    StartCallbackAdapter(DownloadManager downloadManager) {
        this.downloadManager = downloadManager;
    }

    @Override
    public void onStartOrResume() {
    }
}
