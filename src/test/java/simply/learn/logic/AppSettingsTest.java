/*
 * Checks the order in which AppSettings.getLanguage picks the user's language. With nothing saved
 * it follows the device locale, a value saved with saveLanguageString overrides the locale, and a
 * value saved with saveDefaultString overrides both.
 */
package simply.learn.logic;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

import simply.learn.logic.helper.PreferenceHelper;
import simply.learn.model.Language;

@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest {

    private final Locale deviceLocale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(deviceLocale);
    }

    @Test
    public void nativeLanguageFallsBackToFirstStartFileThenDeviceLocale() {
        Context context = RuntimeEnvironment.getApplication();
        AppSettings settings = new AppSettings(context);
        PreferenceHelper preferences = new PreferenceHelper(context);

        // With no saved value, "es" maps to SPANISH.
        Locale.setDefault(new Locale("es"));
        assertEquals(Language.SPANISH, settings.getLanguage());

        preferences.saveLanguageString("pref_language", "fr");
        assertEquals(Language.FRENCH, settings.getLanguage());

        preferences.saveDefaultString("pref_language", "de");
        assertEquals(Language.GERMAN, settings.getLanguage());
    }
}
