/*
 * Compares texts loosely, looks up speaker strings by resource name, and formats byte counts in
 * decimal units.
 */
package simply.learn.logic.helper;

import android.content.Context;

import androidx.annotation.NonNull;

import java.text.CharacterIterator;
import java.text.StringCharacterIterator;

public class TextHelper {

    private final String logTag = "TextHelper: ";

    public boolean isSameText(@NonNull String text1, @NonNull String text2) {
        // Both sides are trimmed and lower-cased first, so " Hello" equals "hello ".
        text1 = normalize(text1);
        text2 = normalize(text2);

        return text1.equals(text2);
    }

    public String normalize(String text) {
        return (text != null) ? text.trim().toLowerCase() : text;
    }

    public String getMaleSpeakerString(@NonNull Context c) {

        // The suffix is the stored learning course language from getPrefLanguage, e.g.
        // "pref_male_speaker_fr".
        String resName = "pref_male_speaker_" + new LanguageHelper().getPrefLanguage(c);
        String speakerText = getStringByName(c, resName);

        return speakerText;
    }

    public String getStringByName(@NonNull Context context, String resName) {

        String packageName = context.getPackageName();
        int resId = context.getResources().getIdentifier(resName, "string", packageName);

        if (resId != 0) {
            return context.getString(resId);
        }

        // Falls back to the plain "pref_male_speaker" string when no language-specific one exists.
        return context.getString(context.getResources().getIdentifier("pref_male_speaker", "string", packageName));
    }

    public static String formatFileSize(long bytes) {
        if (-1000 < bytes && bytes < 1000) {
            return bytes + " B";
        }
        CharacterIterator ci = new StringCharacterIterator("kMGTPE");
        // The 999_950 bound moves to the next unit before rounding could print 1000.00. E.g.
        // 1_500_000 ends as 1500 and prints "1.50 MB", 999_950 ends as 999 and prints "1.00 MB",
        // and 999_949 stays and prints "999.95 kB".
        while (bytes <= -999_950 || bytes >= 999_950) {
            bytes /= 1000;
            ci.next();
        }
        return String.format("%.02f %cB", bytes / 1000.0, ci.current());
    }
}
