/*
 * Static lookups over the Language enum: finding a language or its Locale by code, listing the
 * languages a user can pick, and choosing the interface locale. getTargetCulture reads the
 * learning language through PreferenceHelper. getLocale uses it to switch to English when the
 * device language equals the learning language.
 */
package simply.learn.logic.helper;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import simply.learn.logic.logging.Toaster;
import simply.learn.model.Language;

public class CultureHelper {

    /**
     * Passing null as the exception leaves no language out, so the result is every available
     * language.
     */
    public static List<Language> getAllCultures() {
        return CultureHelper.getSelectableCultures((Language) null);
    }

    /**
     * Exact, case-sensitive match on the language code; null input or an unknown code gives null.
     */
    public static Language findCultureByLanguage(String language) {
        if (language == null) {
            return null;
        } else {
            for (Language currentLanguage : Language.values()) {
                if (language.equals(currentLanguage.getLanguageCode())) {
                    return currentLanguage;
                }
            }

            return null;
        }
    }

    public static Locale getLocaleForLanguage(String language) {
        if(language == null) {
            return null;
        } else {
            for (Language currentLanguage : Language.values()) {
                if (language.equals(currentLanguage.getLanguageCode())) {
                    return currentLanguage.getLocale();
                }
            }

            return null;
        }
    }

    /**
     * A null language never matches, so it gives false.
     */
    public static boolean isSupportedLanguage(String language) {
        for (Language supportedLanguage : Language.values()) {
            if (supportedLanguage.getLanguageCode().equals(language)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Keeps the order of Language.values(), dropping unavailable languages and the one passed in;
     * passing null drops nothing.
     */
    public static List<Language> getSelectableCultures(Language except) {
        List cultures = new ArrayList();
        Language[] languages = Language.values();
        for (Language language : languages) {
            if (language.isAvailable() && except != language) {
                cultures.add(language);
            }
        }
        return cultures;
    }

    public static Locale getLocale(Context context) {
        Locale currentLocale = Locale.getDefault();
        Locale resultLocale = Locale.getDefault();
        String currentLanguage = currentLocale.getLanguage();

        // use traditional Chinese script for the Taiwan, Hong Kong, and Macao regions
        if (Language.CHINESE.getLanguageCode().equals(currentLanguage) && Arrays.asList(new String[]{"TW", "HK", "MO"}).contains(currentLocale.getCountry())) {
            resultLocale = Locale.TRADITIONAL_CHINESE;
        }

        // use English as default for unsupported languages and for the languages selected by the user for learning
        if ((!CultureHelper.isSupportedLanguage(currentLanguage)) ||
            (currentLanguage.equals(CultureHelper.getTargetCulture(context).getLanguageCode()))) {
            // This check runs after the Chinese one and overrides it, so a Taiwan Chinese device
            // whose learning language is Chinese still gets English.
            resultLocale = Locale.ENGLISH;
        }

        return resultLocale;
    }

    public static Language getTargetCulture(Context context) {
        String targetLanguage = new PreferenceHelper(context).getLearningLanguage();
        Language targetCulture;


        Toaster.log("CultureHelper: ", "targetLanguage: " + targetLanguage + " getCultureForLanguage: " + CultureHelper.findCultureByLanguage(targetLanguage));
        // An empty preference means no learning language is chosen and maps to UNIVERSAL; a code
        // that matches no Language gives null.
        if ((targetLanguage.isEmpty())) {
            targetCulture = Language.UNIVERSAL;
        } else {
            targetCulture =CultureHelper.findCultureByLanguage(targetLanguage);
        }

        return targetCulture;
    }

    /**
     * Concatenating an empty string turns null into the text "null" and leaves other strings
     * unchanged.
     */
    public static String toStringValue(String obtainedValue) {
        return obtainedValue + "";
    }

    public static String getLanguageCode(Context context) {
        return CultureHelper.getLocale(context).getLanguage();
    }
}
