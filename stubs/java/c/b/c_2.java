// Stand-in for the download library the app calls as c.b (PRDownloader 0.6.0, not served): the
// download listener (c.b.c_2, obfuscated name kept); a() on completion, a(error) on failure, both on
// the main looper.
package c.b;

public interface c_2 {
    void a();

    void a(a_2 error);
}
