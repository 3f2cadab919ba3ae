// Stand-in for PRDownloader 0.6.0's com.downloader.OnPauseListener (not served). Nothing pauses a
// download here, so it is never called.
package com.downloader;

public interface OnPauseListener {
    void onPause();
}
