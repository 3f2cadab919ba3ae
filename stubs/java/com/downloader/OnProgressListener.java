// Stand-in for PRDownloader 0.6.0's com.downloader.OnProgressListener (not served); onProgress(progress)
// runs on the main looper.
package com.downloader;

public interface OnProgressListener {
    void onProgress(Progress progress);
}
