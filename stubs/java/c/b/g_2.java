// Stand-in for the download library the app calls as c.b (PRDownloader 0.6.0, not served): its entry
// point (c.b.g_2, obfuscated names kept). a(context, config) keeps the configuration; a(url, dir,
// fileName) starts building a download of url into dir/fileName.
package c.b;

import android.content.Context;

import c.b.f.DownloadRequestBuilder;

public final class g_2 {
    private static i config = i.f().a();

    private g_2() {
    }

    public static synchronized void a(Context context, i configuration) {
        config = configuration;
    }

    public static synchronized DownloadRequestBuilder a(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName, config.connectTimeout, config.readTimeout);
    }
}
