package simply.learn.view;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;

import java.util.ArrayList;
import java.util.List;

import simply.learn.english.R;
import simply.learn.logic.AppSettings;
import simply.learn.logic.ReminderScheduler;
import simply.learn.logic.helper.CultureHelper;
import simply.learn.logic.helper.LanguageHelper;
import simply.learn.logic.helper.PreferenceHelper;
import simply.learn.logic.helper.TextHelper;
import simply.learn.model.CardFactory;
import simply.learn.logic.realm.PhraseInitializer;
import simply.learn.model.Language;
import simply.learn.model.LearningTrack;

/**
 * The settings screen's preferences (default SharedPreferences, read through AppSettings); the
 * hosting SettingsActivity registers it as change listener while it is shown.
 */
public class SettingsFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
        findPreference("pref_male_speaker").setTitle(new TextHelper().getMaleSpeakerString(getActivity()));
        // The native languages offered are those the language picker offers: each one with a flag.
        List<String> names = new ArrayList<>();
        List<String> codes = new ArrayList<>();
        for (Language language : CultureHelper.getAllCultures()) {
            String code = language.getLanguageCode();
            if (language.getLocale() != null && !"simply.learn.universal".equals(language.getResourcePackage())
                    && getResources().getIdentifier("flag_" + code, "drawable", getActivity().getPackageName()) != 0) {
                names.add(language.getLocale().getDisplayName());
                codes.add(code);
            }
        }
        ListPreference languagePref = (ListPreference) findPreference("pref_language");
        languagePref.setEntries(names.toArray(new String[0]));
        languagePref.setEntryValues(codes.toArray(new String[0]));
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        CustomActionBarActivity activity = (CustomActionBarActivity) getActivity();
        AppSettings settings = new AppSettings(sharedPreferences, activity);
        if ("pref_learning_reminder".equals(key)) {
            new ReminderScheduler(activity, LearningTrack.BEGINNER_TRACK, settings).scheduleIfEnabled();
        } else if ("pref_language".equals(key) || "pref_male_speaker".equals(key)) {
            // Both are read when the phrases are built, so the phrases are built again.
            if ("pref_language".equals(key)) {
                new PreferenceHelper(activity).saveLanguageString("pref_language", settings.getLanguagePref());
                new LanguageHelper().setLocale(activity, CultureHelper.getLocaleForLanguage(settings.getLanguagePref()));
            }
            new PhraseInitializer(activity, activity.realm, new CardFactory(), settings).initialize();
        }
    }
}
