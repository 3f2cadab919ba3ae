/*
 * Decides what the splash screen does once the Remote Config fetch completes: it either shows the
 * migration dialog or starts the app normally.
 */
package simply.learn.view;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import simply.learn.logic.logging.Toaster;

class SplashFetchListener implements OnCompleteListener<Void>{

    final SplashActivity activity;

    SplashFetchListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(@NonNull Task<Void> task) {
        // A successful fetch is activated, and then the migration flag picks the path. The dialog
        // is shown when the flag is enabled and the activity is not finishing; otherwise
        // initializeApp runs, and the dialog's buttons continue the flow.
        if (task.isSuccessful()) {
            SplashActivity.remoteConfig.activate();
            Toaster.log("SplashActivity: ", "Remote Config for migration fetched successfully");
            final boolean isMigrationModalEnabled =
                     SplashActivity.remoteConfig.isMigrationModalEnabled();
            Toaster.log("SplashActivity: ", "isMigrationModalEnabled: " + isMigrationModalEnabled);
            if (isMigrationModalEnabled && !activity.isFinishing()) {
                activity.showMigrationDialog().show();
            }
            else {
                activity.initializeApp();
            }
        }
        else {
            // On failure the dialog is skipped and the app starts, as with the dialog turned off.
            Toaster.log("SplashActivity: ", "Remote Config for migration fetch failed");
            activity.initializeApp();
        }
    }
}
