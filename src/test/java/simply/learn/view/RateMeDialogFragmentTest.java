/*
 * Checks the rating prompt's flow: published config values come from a temporary JSON file, and
 * launch data is seeded in the "apprater" preferences so that AppRater.start finds the prompt due.
 * Clicking the send_feedback view must close the fragment's dialog. After that, the test expects
 * AppRater to show the prompt again once a later start sees a first launch two days old. The
 * tear-down clears the file property so that no other test reads these values.
 */
package simply.learn.view;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import simply.learn.english.R;
import simply.learn.logic.AppRater;
import simply.learn.logic.RemoteConfigManager;
import simply.learn.logic.analytics.CompositeTracker;

@RunWith(RobolectricTestRunner.class)
public class RateMeDialogFragmentTest {

    /**
     * Creates a fresh folder for each test, so the config file written into it cannot leak into
     * another test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void tearDown() {
        System.clearProperty("firebase.remoteconfig.file");
        new RemoteConfigManager().activate(); // a fetch with no file, so later tests read the defaults
    }

    @Test
    public void laterButtonClosesDialogAndPromptComesBackAfterNewLaunchesAndDay() throws IOException {
        File values = folder.newFile("remoteconfig.json");
        // Sets the simple rate dialog flag to false, so the test expects the prompt to appear as a
        // fragment tagged "rate_us_dialog" rather than in a simpler form.
        Files.write(values.toPath(), "{\"simple_rate_dialog_enabled\": false}".getBytes(StandardCharsets.UTF_8));
        System.setProperty("firebase.remoteconfig.file", values.getPath());
        Activity activity = Robolectric.setupActivity(AppCompatActivity.class);
        SharedPreferences prefs = activity.getSharedPreferences("apprater", 0);
        // Sets the first launch to 2 * 24 * 60 * 60 * 1000 = 172,800,000 ms ago, which is two
        // days. commit() writes synchronously, so AppRater reads these values on its next call.
        prefs.edit().putLong("launch_count", 1)
                .putLong("date_firstlaunch", System.currentTimeMillis() - 2 * 24 * 60 * 60 * 1000L).commit();
        RemoteConfigManager config = new RemoteConfigManager();
        shadowOf(getMainLooper()).idle(); // the fetched values are activated
        CompositeTracker tracker = new CompositeTracker(activity);
        new AppRater().start(activity, config, tracker); // the prompt is due
        shadowOf(getMainLooper()).idle();

        RateMeDialogFragment dialog =
                (RateMeDialogFragment) activity.getFragmentManager().findFragmentByTag("rate_us_dialog");
        // A null fragment or dialog here would fail with a NullPointerException, so this line also
        // checks that the prompt was shown.
        dialog.getDialog().findViewById(R.id.send_feedback).performClick();
        assertFalse(dialog.getDialog().isShowing());

        // The first restart comes before the date is reset, and the second comes after it. The
        // test relies on this order, with the fresh two-day-old date in place before the later
        // start.
        new AppRater().start(activity, config, tracker);
        prefs.edit().putLong("date_firstlaunch", System.currentTimeMillis() - 2 * 24 * 60 * 60 * 1000L).commit();
        new AppRater().start(activity, config, tracker);
        shadowOf(getMainLooper()).idle();
        // ShadowDialog counts every dialog shown in the test, so two means one new showing after
        // the click.
        assertEquals(2, ShadowDialog.getShownDialogs().size()); // the fragment's, then the prompt again
    }
}
