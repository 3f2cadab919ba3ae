/*
 * Handles the migration dialog's accept button by opening the store page through StoreLinkOpener;
 * unlike the dismiss button, it does not call initializeApp.
 */
package simply.learn.view;

import android.content.DialogInterface;

import simply.learn.logic.StoreLinkOpener;

class SplashMigrationAcceptListener implements DialogInterface.OnClickListener {

    final SplashActivity activity;

    SplashMigrationAcceptListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final StoreLinkOpener opener = new StoreLinkOpener(activity);
        opener.openSimplyLearnPage();
    }
}
