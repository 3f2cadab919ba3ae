// Stand-in for the download library the app calls as c.b (PRDownloader 0.6.0, not served): the cancel
// listener (c.b.b_2, obfuscated name kept). The app implements it with no method and nothing cancels a
// download here, so it declares none.
package c.b;

public interface b_2 {
}
