// Stand-in for PRDownloader 0.6.0's com.downloader.Error (not served): the error a failed download
// reports. It holds what went wrong.
package com.downloader;

public class Error {
    private final Exception cause;

    public Error(Exception cause) {
        this.cause = cause;
    }

    @Override
    public String toString() {
        return "download error: " + cause;
    }
}
