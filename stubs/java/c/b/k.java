// Stand-in for the download library the app calls as c.b (PRDownloader 0.6.0, not served): its
// Progress, kept under the obfuscated name c.b.k. a = bytes copied so far, b = total bytes (-1 when
// the source does not say).
package c.b;

public class k {
    public final long a;
    public final long b;

    public k(long a, long b) {
        this.a = a;
        this.b = b;
    }
}
