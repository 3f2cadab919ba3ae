/*
 * Decides on each start call whether to show the rate dialog. It keeps a launch count, the
 * first-launch time and a never-again flag in the apprater preferences.
 */
package simply.learn.logic;

import android.app.Activity;
import android.content.SharedPreferences;

import simply.learn.logic.analytics.Tracker;
import simply.learn.logic.helper.DialogHelper;

public class AppRater {

    private Activity activity;
    private RemoteConfigManager promptConfig;
    private Tracker tracker;

    /* Shared Preferences */
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    /**
     * Shows the dialog and sets dontshowagain. After that, shouldShowRating returns false at once
     * and stops counting launches.
     */
    private void dismissForever() {
        DialogHelper.showRateDialog(activity, promptConfig, tracker);
        editor.putBoolean("dontshowagain", true);
        editor.apply();
    }

    /**
     * Must run before the other methods, since it sets the activity, config, tracker and the
     * shared editor that they all use.
     */
    public void start(Activity activity,
                      RemoteConfigManager promptConfig,
                      Tracker tracker) {
        this.activity = activity;
        this.promptConfig = promptConfig;
        this.tracker = tracker;

        prefs = activity.getSharedPreferences("apprater", 0);
        editor = prefs.edit();

        if (shouldShowRating()) {
            dismissForever();
        }
    }

    private boolean shouldShowRating() {
        // Check if the user has checked don't remind me
        if (prefs.getBoolean("dontshowagain", false)) {
            return false;
        }

        // Increment launch counter
        long launch_count = prefs.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launch_count);

        // Get date of first launch
        Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
        if (date_firstLaunch == 0) {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", date_firstLaunch);
        }

        editor.apply();
        // Needs two launches and one day since the first. For example, the first launch has count
        // 1 and returns false; a second launch 25 hours later has count 2 and returns true.
        return launch_count >= 2 &&
                System.currentTimeMillis() >= date_firstLaunch + 24 * 60 * 60 * 1000;
    }
}
