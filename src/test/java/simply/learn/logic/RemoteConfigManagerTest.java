/*
 * Checks the flag values RemoteConfigManager reports after fetch and activate, with the plain
 * Application in place of the app's own.
 */
package simply.learn.logic;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RemoteConfigManagerTest {

    @Test
    public void afterFetchAndActivateTheFlagsAreTheLocalDefaults() {
        // The activity is built without any lifecycle calls and serves as the context that two of
        // the flag methods take.
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        RemoteConfigManager config = new RemoteConfigManager();
        // Idling lets work posted by the constructor finish before activate runs.
        shadowOf(Looper.getMainLooper()).idle();
        config.activate();

        assertFalse(config.isMigrationModalEnabled());
        assertTrue(config.useSimpleRateDialog(activity));
        assertFalse(config.isLinglyCourseEnabled(activity));
    }
}
