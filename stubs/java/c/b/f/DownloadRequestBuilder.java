// Stand-in for the download library the app calls as c.b (PRDownloader 0.6.0, not served): the
// builder c.b.g_2.a(url, dir, fileName) returns (the app never names its type); a() builds the request.
package c.b.f;

public class DownloadRequestBuilder {
    private final String url;
    private final String dirPath;
    private final String fileName;
    private final int connectTimeout;
    private final int readTimeout;

    public DownloadRequestBuilder(String url, String dirPath, String fileName, int connectTimeout, int readTimeout) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
    }

    public e_2 a() {
        return new e_2(url, dirPath, fileName, connectTimeout, readTimeout);
    }
}
