/*
 * Checks when the rate prompt appears and which analytics event its decline button logs. Four
 * AppRater runs share one activity, one RemoteConfigManager and one CompositeTracker, and the
 * "apprater" preferences carry state between them. The first two runs, on the same day, show
 * nothing. Backdating the first-launch time by two days lets the third run show the dialog, and
 * the fourth shows no second one. A labeled event is then logged and the negative button tapped to
 * inspect the decline event's bundle.
 */
package simply.learn.logic;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Pair;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import simply.learn.logic.analytics.CompositeTracker;

@RunWith(RobolectricTestRunner.class)
public class AppRaterTest {

    /**
     * One day in milliseconds, 86,400,000. The long type keeps 2 * DAY and its subtraction from
     * currentTimeMillis in long arithmetic.
     */
    private static final long DAY = 24 * 60 * 60 * 1000;

    @Test
    public void ratePromptShowsOnceLaunchesAndDaysAreReached() {
        Activity activity = Robolectric.setupActivity(AppCompatActivity.class);
        RemoteConfigManager config = new RemoteConfigManager();
        CompositeTracker tracker = new CompositeTracker(activity);
        SharedPreferences prefs = activity.getSharedPreferences("apprater", 0);

        new AppRater().start(activity, config, tracker); // first launch
        new AppRater().start(activity, config, tracker); // second launch, same day
        assertEquals(0, ShadowDialog.getShownDialogs().size());

        // Moving the stored first-launch time two days back, with the launch count built up by the
        // earlier runs, is enough for the next run to show the prompt.
        prefs.edit().putLong("date_firstlaunch", System.currentTimeMillis() - 2 * DAY).commit();
        new AppRater().start(activity, config, tracker);
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        // Another run with the same conditions leaves the shown count at 1.
        new AppRater().start(activity, config, tracker);
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        // "No thanks" logs its own parameters, and none left from an earlier event
        tracker.trackEventWithLabel("rate", "prompt", "shown");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling lets the click's posted work, including the event logging, finish before the
        // events are read.
        shadowOf(getMainLooper()).idle();
        // Events are kept in logging order, so the last one is the decline. The LABEL check shows
        // that the "shown" event's label did not carry over into its bundle.
        List<Pair<String, Bundle>> events = FirebaseAnalytics.getInstance(activity).events;
        Pair<String, Bundle> declined = events.get(events.size() - 1);
        assertEquals("do_not_rate_app", declined.first);
        assertEquals("rate_screen", declined.second.getString("screen_id"));
        assertFalse(declined.second.containsKey("LABEL"));
    }
}
