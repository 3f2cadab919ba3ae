// Stand-in for PRDownloader 0.6.0's entry point com.downloader.PRDownloader (not served).
// initialize(context, config) keeps the configuration; download(url, dir, fileName) starts building a
// download of url into dir/fileName.
package com.downloader;

import android.content.Context;

import com.downloader.request.DownloadRequestBuilder;

public final class PRDownloader {
    private static PRDownloaderConfig config = PRDownloaderConfig.newBuilder().build();

    private PRDownloader() {
    }

    public static synchronized void initialize(Context context, PRDownloaderConfig configuration) {
        config = configuration;
    }

    public static synchronized DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName, config.connectTimeout, config.readTimeout);
    }
}
