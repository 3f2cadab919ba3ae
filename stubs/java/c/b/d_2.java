// Stand-in for the download library the app calls as c.b (PRDownloader 0.6.0, not served): the pause
// listener (c.b.d_2, obfuscated name kept). Nothing pauses a download here, so it is never called.
package c.b;

public interface d_2 {
    void onPause();
}
