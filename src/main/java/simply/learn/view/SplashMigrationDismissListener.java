/*
 * Handles the migration dialog's dismiss button by closing the dialog and then continuing normal
 * startup through initializeApp.
 */
package simply.learn.view;

import android.content.DialogInterface;

class SplashMigrationDismissListener implements DialogInterface.OnClickListener {

    final SplashActivity activity;

    SplashMigrationDismissListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.initializeApp();
    }
}
