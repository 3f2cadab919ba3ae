/*
 * Handles the dismiss button of the rate dialog. It logs the same rate_app event and screen id as
 * the rate button, then closes the dialog without opening any page.
 */
package simply.learn.view;

import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

class RateDismissButtonListener implements View.OnClickListener {

    final RateMeDialogFragment dialog;
    final FirebaseAnalytics analytics;

    RateDismissButtonListener(RateMeDialogFragment dialog, FirebaseAnalytics analytics) {
        this.dialog = dialog;
        this.analytics = analytics;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("screen_id", "rate_screen");
        analytics.logEvent("rate_app", bundle);
        dialog.getDialog().dismiss();
    }
}
