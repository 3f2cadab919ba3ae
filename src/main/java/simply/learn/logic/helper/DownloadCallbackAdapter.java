package simply.learn.logic.helper;

import simply.learn.logic.download.DownloadStepResolver;
import simply.learn.logic.logging.Toaster;

class DownloadCallbackAdapter implements c.b.c_2 {
    final DownloadManager downloadManager;

    DownloadCallbackAdapter(DownloadManager downloadManager) {
        this.downloadManager = downloadManager;
    }

    @Override
    public void a() {
        DownloadStepResolver downloadStepResolver = new DownloadStepResolver();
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
    public void a(c.b.a_2 error) {
        Toaster.log("DownloadManager: ", "onError: " + error);
        DialogHelper.noInternetDialog(downloadManager.request.activity).show();
    }
}
