package simply.learn.logic.helper;

class CompleteCallbackAdapter implements c.b.f_2 {
    final DownloadManager downloadManager;

    CompleteCallbackAdapter(DownloadManager downloadManager) {
        this.downloadManager = downloadManager;
    }

    @Override
    public void a() {
    }
}
