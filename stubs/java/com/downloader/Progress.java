// Stand-in for PRDownloader 0.6.0's com.downloader.Progress (not served): currentBytes = bytes copied
// so far, totalBytes = total bytes (-1 when the source does not say).
package com.downloader;

public class Progress {
    public final long currentBytes;
    public final long totalBytes;

    public Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
