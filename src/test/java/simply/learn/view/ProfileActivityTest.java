/*
 * Checks the badge grid on ProfileActivity: an unlocked badge opens a dialog with its earned text
 * and a share button, while a locked one shows its description. The course is written first, and
 * the badge preferences are reset so that only the quiz master badge counts as unlocked.
 */
package simply.learn.view;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import simply.learn.TestCourse;
import simply.learn.english.R;
import simply.learn.model.Badge;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    @Test
    public void unlockedBadgeOpensShareDialogAndLockedOneItsDetails() {
        SplashActivity.isInitialized = true;
        TestCourse.write(RuntimeEnvironment.getApplication()); // the screen opens the course's Realm
        ProfileActivity activity = Robolectric.setupActivity(ProfileActivity.class);
        activity.getSharedPreferences("badge_preferences", Context.MODE_PRIVATE).edit().clear()
                .putBoolean("pref_quizmaster_badge", true).commit();
        GridView grid = activity.findViewById(R.id.badges_gridview);

        // Grid positions follow the Badge ordinals; getView builds a fresh cell, and its click is
        // tested directly.
        grid.getAdapter().getView(Badge.QUIZ_MASTER.ordinal(), null, grid).performClick();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(activity.getString(Badge.QUIZ_MASTER.getEarnedTextRes()), message.getText().toString());
        // The share dialog offers to share the result.
        assertEquals(activity.getString(R.string.share_result).toUpperCase(),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.button1)).getText().toString().toUpperCase());

        // Social master's flag was cleared above, so its cell takes the locked path.
        grid.getAdapter().getView(Badge.SOCIAL_MASTER.ordinal(), null, grid).performClick();
        message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(Badge.SOCIAL_MASTER.getDescription(activity), message.getText().toString());
    }
}
