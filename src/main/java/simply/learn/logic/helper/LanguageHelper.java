/*
 * Resolves the stored learning and native language codes with fallbacks, and applies a locale to
 * the app's resources. Both getReal methods read PreferenceHelper values, where an unset key comes
 * back as an empty string.
 */
package simply.learn.logic.helper;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

import java.util.Locale;

import simply.learn.Defaults;
import simply.learn.logic.logging.Toaster;

public class LanguageHelper {

    public String getPrefLanguage(Context context) {
        // Reads key "current_target_course_language" from the "pref_language" file, so it yields
        // the stored learning course language, or "" when unset.
        return new PreferenceHelper(context).getString("pref_language", "current_target_course_language");
    }

    /**
     * Falls back to the default course language when nothing is stored. The empty check runs
     * before the null check, so a null value would throw first; getString returns "" rather than
     * null.
     */
    public String getRealLearningCourseLanguage(@NonNull Context context) {
        String languageCode = new PreferenceHelper(context).getTargetLanguage();

        if (languageCode.isEmpty() || languageCode == null) languageCode = Defaults.defaultLanguage.getLanguageCode();

        Toaster.log("LanguageHelper: ", "getRealLearningCourseLanguage : " + languageCode);

        return languageCode;
    }

    public String getRealNativeLanguage(@NonNull Context context) {
        String nativeLanguageCode = new PreferenceHelper(context).getNativeLanguage();

        // An unset native language falls back to the device default, e.g. "de" on a device whose
        // default locale is German.
        if (nativeLanguageCode.isEmpty() || nativeLanguageCode == null) nativeLanguageCode = Locale.getDefault().getLanguage();

        Toaster.log("LanguageHelper: ", "getRealNativeLanguage : " + nativeLanguageCode);

        return nativeLanguageCode;
    }

    public void setLocale(Context context, Locale myLocale) {

        Resources res = context.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;

        // The locale is written into the Resources' current Configuration object and then applied
        // with updateConfiguration, so later lookups through these Resources use it.
        res.updateConfiguration(conf, dm);

    }
}
