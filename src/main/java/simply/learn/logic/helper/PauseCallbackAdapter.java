package simply.learn.logic.helper;

class PauseCallbackAdapter implements c.b.d_2 {
    final DownloadManager downloadManager;

    PauseCallbackAdapter(DownloadManager downloadManager) {
        this.downloadManager = downloadManager;
    }

    @Override
    public void onPause() {
        //on Download is Paused
    }
}
