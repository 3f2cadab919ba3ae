/*
 * Rate button of the rating prompt. It logs a "rate_app" event with screen_id "rate_screen" when a
 * Tracker is present, then opens the app's own store page through StoreLinkOpener.
 */
package simply.learn.logic.helper;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import simply.learn.logic.StoreLinkOpener;
import simply.learn.logic.analytics.Tracker;

final class RateAppClickListener implements DialogInterface.OnClickListener {
    final Tracker callback;
    final Context context;

    RateAppClickListener(Tracker callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int item) {
        Bundle params = new Bundle();
        params.putString("screen_id", "rate_screen");
        if (null != this.callback) {
            this.callback.trackBundleEvent("rate_app", params);
        }
        // The store page opens even when no Tracker was given, and the dialog is not dismissed
        // here.
        StoreLinkOpener linkOpener = new StoreLinkOpener(this.context);
        linkOpener.openOwnAppPage();

    }
}
