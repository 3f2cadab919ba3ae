// Stand-in for PRDownloader 0.6.0's com.downloader.OnDownloadListener (not served): onDownloadComplete()
// on completion, onError(error) on failure, both on the main looper.
package com.downloader;

public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}
