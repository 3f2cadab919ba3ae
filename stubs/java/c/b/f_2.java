// Stand-in for the download library the app calls as c.b (PRDownloader 0.6.0, not served): the
// start-or-resume listener (c.b.f_2, obfuscated name kept); a() runs on the main looper when a
// download starts.
package c.b;

public interface f_2 {
    void a();
}
