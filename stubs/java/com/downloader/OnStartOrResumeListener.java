// Stand-in for PRDownloader 0.6.0's com.downloader.OnStartOrResumeListener (not served);
// onStartOrResume() runs on the main looper when a download starts.
package com.downloader;

public interface OnStartOrResumeListener {
    void onStartOrResume();
}
