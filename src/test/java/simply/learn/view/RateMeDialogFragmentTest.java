package simply.learn.view;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import simply.learn.english.R;
import simply.learn.logic.AppRater;
import simply.learn.logic.RemoteConfigManager;
import simply.learn.logic.analytics.CompositeTracker;

@RunWith(RobolectricTestRunner.class)
public class RateMeDialogFragmentTest {

    @Test
    public void laterButtonClosesDialogAndPromptComesBackAfterNewLaunchesAndDay() {
        Activity activity = Robolectric.setupActivity(AppCompatActivity.class);
        SharedPreferences prefs = activity.getSharedPreferences("apprater", 0);
        prefs.edit().putBoolean("dontshowagain", true).commit(); // as once the prompt was shown
        RateMeDialogFragment dialog = new RateMeDialogFragment();
        dialog.show(activity.getFragmentManager(), "rate_us_dialog");
        shadowOf(getMainLooper()).idle();

        dialog.getDialog().findViewById(R.id.send_feedback).performClick();
        assertFalse(dialog.getDialog().isShowing());

        RemoteConfigManager config = new RemoteConfigManager();
        CompositeTracker tracker = new CompositeTracker(activity);
        new AppRater().start(activity, config, tracker);
        prefs.edit().putLong("date_firstlaunch", System.currentTimeMillis() - 2 * 24 * 60 * 60 * 1000L).commit();
        new AppRater().start(activity, config, tracker);
        assertEquals(2, ShadowDialog.getShownDialogs().size()); // the fragment's, then the prompt again
    }
}
