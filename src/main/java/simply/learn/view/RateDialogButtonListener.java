/*
 * Handles the rate button of the rate dialog. It logs a rate_app event tagged with the rate screen
 * id, dismisses the dialog, then asks StoreLinkOpener, built from the fragment's activity, to open
 * the app's own page.
 */
package simply.learn.view;

import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import simply.learn.logic.StoreLinkOpener;

class RateDialogButtonListener implements View.OnClickListener {

    final RateMeDialogFragment dialog;
    final FirebaseAnalytics analytics;

    RateDialogButtonListener(RateMeDialogFragment dialog, FirebaseAnalytics analytics) {
        this.dialog = dialog;
        this.analytics = analytics;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("screen_id", "rate_screen");
        analytics.logEvent("rate_app", bundle);
        dialog.getDialog().dismiss();
        new StoreLinkOpener(dialog.getActivity()).openOwnAppPage();
    }
}
