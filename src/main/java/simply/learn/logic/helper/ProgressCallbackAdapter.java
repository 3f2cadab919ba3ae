package simply.learn.logic.helper;

class ProgressCallbackAdapter implements c.b.e_2 {
    final DownloadManager downloadManager;

    ProgressCallbackAdapter(DownloadManager downloadManager) {
        this.downloadManager = downloadManager;
    }

    @Override
    public void a(c.b.k progress) {
        downloadManager.updateProgress(progress);
    }
}
