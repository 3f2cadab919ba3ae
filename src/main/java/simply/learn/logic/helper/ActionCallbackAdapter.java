package simply.learn.logic.helper;

class ActionCallbackAdapter implements c.b.b_2 {
    final DownloadManager downloadManager;

    ActionCallbackAdapter(DownloadManager downloadManager) {
        this.downloadManager = downloadManager;
    }
}
