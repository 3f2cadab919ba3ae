/*
 * Pause listener attached to each download request. A pause currently triggers no action here.
 */
package simply.learn.logic.helper;

import com.downloader.OnPauseListener;

class PauseCallbackAdapter implements OnPauseListener {
    final DownloadManager downloadManager;

    PauseCallbackAdapter(DownloadManager downloadManager) {
        this.downloadManager = downloadManager;
    }

    @Override
    public void onPause() {
        //on Download is Paused
    }
}
