/*
 * Sends the user back to SplashActivity when its static isInitialized flag is false, and finishes
 * the current activity. A true result tells the caller its activity was finished and it should
 * stop its own setup.
 */
package simply.learn.logic;

import android.app.Activity;
import android.content.Intent;

import simply.learn.logic.logging.Toaster;
import simply.learn.view.SplashActivity;

public class AppRestarter {

    public static boolean restartIfUninitialized(Activity activity) {
        Toaster.log("AppRestarter: ", "Init activity: " + !SplashActivity.isInitialized);
        if (!SplashActivity.isInitialized) {
            final Intent intent = new Intent(activity, SplashActivity.class);

            Toaster.log("AppRestarter: ", "Starting Splashactivity from activity " +
                    activity.getClass().getName());

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            activity.finish();

            return true;
        }

        return false;
    }
}
