package simply.learn.logic;

import android.app.Activity;
import android.content.SharedPreferences;

/**
 * Acts on the rating dialog's answers.
 */
public class FeedbackStarter {

    private Activity activity;

    public FeedbackStarter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Defers the rating prompt: AppRater counts launches and days afresh from now and asks again
     * once they are reached.
     */
    public void remindLater() {
        // Mode 0 is MODE_PRIVATE; "apprater" is the file AppRater reads.
        SharedPreferences.Editor editor = activity.getSharedPreferences("apprater", 0).edit();
        // Clearing this lets the prompt come back even after the user chose never to be asked.
        editor.putBoolean("dontshowagain", false);
        editor.putLong("launch_count", 0);
        // The current time restarts the day count from now.
        editor.putLong("date_firstlaunch", System.currentTimeMillis());
        editor.apply();
    }
}
