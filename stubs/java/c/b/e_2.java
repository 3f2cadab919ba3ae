// Stand-in for the download library the app calls as c.b (PRDownloader 0.6.0, not served): the
// progress listener (c.b.e_2, obfuscated name kept); a(progress) runs on the main looper.
package c.b;

public interface e_2 {
    void a(k progress);
}
