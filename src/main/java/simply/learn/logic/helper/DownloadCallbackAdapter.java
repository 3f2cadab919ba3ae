/*
 * Completion and error callback for a file download started by DownloadManager. On completion it
 * asks DownloadStepResolver for the next step for the request key and calls the matching
 * DownloadManager method. On error it shows the no-internet dialog on the request's activity.
 */
package simply.learn.logic.helper;

import com.downloader.Error;
import com.downloader.OnDownloadListener;

import simply.learn.logic.download.DownloadStepResolver;
import simply.learn.logic.logging.Toaster;

class DownloadCallbackAdapter implements OnDownloadListener {
    final DownloadManager downloadManager;

    DownloadCallbackAdapter(DownloadManager downloadManager) {
        this.downloadManager = downloadManager;
    }

    @Override
    public void onDownloadComplete() {
        DownloadStepResolver downloadStepResolver = new DownloadStepResolver();
        // The next step depends only on the request key. Keys that resolve to neither extract
        // action fall through to the realm download.
        String nextAction = downloadStepResolver.resolveNextStep(downloadManager.request.key);
        Toaster.log("DownloadManager: ", "onDownloadComplete with nextAction: " + nextAction);
        if (nextAction.equals("extract_file_and_download_realm")) {
            downloadManager.startExtractAndDownloadRealm();
        } else if (nextAction.equals("extract_file_and_finish")) {
            downloadManager.startExtractAndFinish();
        } else {
            downloadManager.downloadNewRealm();
        }
    }

    @Override
    public void onError(Error error) {
        Toaster.log("DownloadManager: ", "onError: " + error);
        DialogHelper.noInternetDialog(downloadManager.request.activity).show();
    }
}
