/*
 * Opens the app's own store listing through StoreLinkOpener with the stored context. Unlike
 * RateAppClickListener, it logs no analytics event and makes no dismiss call.
 */
package simply.learn.logic.helper;

import android.content.Context;
import android.content.DialogInterface;

import simply.learn.logic.StoreLinkOpener;

final class ShowRatingListener implements DialogInterface.OnClickListener {
    final Context context;

    ShowRatingListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int item) {
        StoreLinkOpener linkOpener = new StoreLinkOpener(this.context);
        linkOpener.openOwnAppPage();
    }
}
