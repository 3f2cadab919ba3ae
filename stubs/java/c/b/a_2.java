// Stand-in for the download library the app calls as c.b (PRDownloader 0.6.0, not served): the Error
// a failed download reports, kept under the obfuscated name c.b.a_2. It holds what went wrong.
package c.b;

public class a_2 {
    private final Exception cause;

    public a_2(Exception cause) {
        this.cause = cause;
    }

    @Override
    public String toString() {
        return "download error: " + cause;
    }
}
