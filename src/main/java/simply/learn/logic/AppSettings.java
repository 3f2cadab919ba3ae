package simply.learn.logic;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Locale;

import simply.learn.logic.helper.CultureHelper;
import simply.learn.logic.helper.LanguageHelper;
import simply.learn.logic.helper.ProductHelper;
import simply.learn.model.Language;
import simply.learn.model.Phrase;

/**
 * Reads the user's settings from the default preferences, under the keys the settings screen
 * writes: "pref_play_sound", "pref_play_sound_level" (a number as text, as the list setting stores it), "pref_roman", "pref_quiz",
 * "pref_flashcards", "pref_male_speaker", "pref_language" (native language code),
 * "pref_text_size" (sp, as text), "pref_learning_reminder" and "pref_quiz_switch".
 */
public class AppSettings {

    private SharedPreferences preferences;
    private Context context;

    public AppSettings(Context context) {
        // The default preferences file is the one the settings screen writes to.
        this(PreferenceManager.getDefaultSharedPreferences(context), context);
    }

    public AppSettings(SharedPreferences preferences, Context context) {
        this.preferences = preferences;
        this.context = context;
    }

    /**
     * The learned-language text, with its transcript below it when romanization is on. With
     * useQuizSwitch and the quiz switch on, the user's language is shown instead.
     */
    public String getPhraseText(Phrase phrase, boolean useQuizSwitch) {
        // Both this and getQuestionPhraseText read the same switch, so question and answer always
        // land on opposite sides.
        if (useQuizSwitch && isQuizSwitchOn()) {
            return phrase.getTranslatedText();
        }
        return getPhraseText(phrase);
    }

    public String getPhraseText(Phrase phrase) {
        // Without a transcript the text stands alone, even with romanization on.
        if (isRomanEnabled() && phrase.getTranscript() != null) {
            return phrase.getText() + "\n" + phrase.getTranscript();
        }
        return phrase.getText();
    }

    /**
     * The side opposite to getPhraseText(phrase, useQuizSwitch).
     */
    public String getQuestionPhraseText(Phrase phrase, boolean useQuizSwitch) {
        if (useQuizSwitch && isQuizSwitchOn()) {
            return getPhraseText(phrase);
        }
        return phrase.getTranslatedText();
    }

    /**
     * The text in the user's language.
     */
    public String getLabel(Phrase phrase) {
        return phrase.getTranslatedText();
    }

    public int getInt(String key, int defaultValue) {
        // The value is stored as text, so it is parsed here; text that is not a whole number
        // throws NumberFormatException. The default is used only when the key is absent.
        return Integer.parseInt(preferences.getString(key, String.valueOf(defaultValue)));
    }

    public String getTextSizePref() {
        // Stored as text by the list setting; "18" means 18 sp.
        return preferences.getString("pref_text_size", "18");
    }

    public int getTextSize() {
        // Same parse rule as getInt: a stored size that is not a whole number throws.
        return Integer.parseInt(getTextSizePref());
    }

    /**
     * The native language code: the settings' value, else the one saved at the first start (the
     * "pref_language" file), else the device locale's language.
     */
    public String getLanguagePref() {
        String code = preferences.getString("pref_language", "");
        // An empty stored value counts as unset, just like an absent key.
        if (code.isEmpty()) {
            code = new LanguageHelper().getRealNativeLanguage(context);
        }
        return code;
    }

    /**
     * The user's language; English when the code matches no language, as for the UI locale.
     */
    public Language getLanguage() {
        Language language = CultureHelper.findCultureByLanguage(getLanguagePref());
        return language == null ? Language.ENGLISH : language;
    }

    public Locale getLocale() {
        return CultureHelper.getLocale(context);
    }

    public boolean isLearningReminderEnabled() {
        return preferences.getBoolean("pref_learning_reminder", false);
    }

    public void enableLearningReminder() {
        // apply writes in the background, but later reads through these preferences see the new
        // value at once.
        preferences.edit().putBoolean("pref_learning_reminder", true).apply();
    }

    public void disableLearningReminder() {
        preferences.edit().putBoolean("pref_learning_reminder", false).apply();
    }

    public boolean isPlaySoundEnabled() {
        return preferences.getBoolean("pref_play_sound", true);
    }

    /**
     * True when sounds play slower than the normal level 3.
     */
    public boolean isPlaySoundLow() {
        // Level 3 is normal; 1 or 2 count as low, 3 and above do not, e.g. level 2 gives true.
        return getInt("pref_play_sound_level", 3) < 3;
    }

    public boolean isRomanEnabled() {
        return preferences.getBoolean("pref_roman", true);
    }

    public boolean isQuizEnabled() {
        return preferences.getBoolean("pref_quiz", true);
    }

    public boolean isFlashcardsEnabled() {
        return preferences.getBoolean("pref_flashcards", true);
    }

    public boolean isMaleSpeaker() {
        return preferences.getBoolean("pref_male_speaker", false);
    }

    public boolean isQuizSwitchOn() {
        return preferences.getBoolean("pref_quiz_switch", false);
    }

    public boolean isPremium() {
        // Asks ProductHelper on every call; nothing is cached here.
        return new ProductHelper(context).isPurchasedProduct();
    }
}
