/*
 * Decline button of the rating prompt. It records a "do_not_rate_app" event tagged with screen_id
 * "rate_screen" when a Tracker was given, then closes the dialog either way.
 */
package simply.learn.logic.helper;

import android.content.DialogInterface;
import android.os.Bundle;

import simply.learn.logic.analytics.Tracker;

final class DoNotRateListener implements DialogInterface.OnClickListener {
    final Tracker callback;

    DoNotRateListener(Tracker callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int item) {
        Bundle params = new Bundle();
        params.putString("screen_id", "rate_screen");
        if (null != this.callback) {
            this.callback.trackBundleEvent("do_not_rate_app", params);
        }
        dialog.dismiss();
    }
}
