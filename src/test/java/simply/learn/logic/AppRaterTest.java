package simply.learn.logic;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import simply.learn.logic.analytics.CompositeTracker;

@RunWith(RobolectricTestRunner.class)
public class AppRaterTest {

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

        prefs.edit().putLong("date_firstlaunch", System.currentTimeMillis() - 2 * DAY).commit();
        new AppRater().start(activity, config, tracker);
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        new AppRater().start(activity, config, tracker);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }
}
