/*
 * Changes preferences through the settings screen's PreferenceFragment and reads them back through
 * AppSettings. It also checks that enabling the learning reminder schedules an alarm with
 * AlarmManager, where none was scheduled before.
 */
package simply.learn.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import simply.learn.TestCourse;
import simply.learn.english.R;
import simply.learn.logic.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void changedSettingIsWhatAppSettingsReturnsAndReminderSetsTheAlarm() {
        SplashActivity.isInitialized = true;
        TestCourse.write(RuntimeEnvironment.getApplication()); // the screen opens the course's Realm
        SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
        // Clears the default preferences after the screen opens, so the values read later come
        // only from this test's changes.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().clear().commit();
        PreferenceFragment fragment = (PreferenceFragment) activity.getFragmentManager().findFragmentById(R.id.pref_content);
        AppSettings settings = new AppSettings(activity);

        ((ListPreference) fragment.findPreference("pref_play_sound_level")).setValue("5");
        assertEquals(5, settings.getInt("pref_play_sound_level", 3));

        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        // No alarm may be scheduled before the checkbox is ticked; otherwise the later non-null
        // check would prove nothing.
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
        ((CheckBoxPreference) fragment.findPreference("pref_learning_reminder")).setChecked(true);
        assertTrue(settings.isLearningReminderEnabled());
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());
    }
}
