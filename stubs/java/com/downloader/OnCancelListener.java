// Stand-in for PRDownloader 0.6.0's com.downloader.OnCancelListener (not served). The library's
// declares onCancel(); the app implements it with no method and nothing cancels a download here, so it
// declares none.
package com.downloader;

public interface OnCancelListener {
}
