/*
 * Click handler that passes the stored context to ActivityHelper.openSettings. It makes no dismiss
 * call of its own and ignores which item was clicked.
 */
package simply.learn.logic.helper;

import android.content.Context;
import android.content.DialogInterface;

final class OpenSettingsListener implements DialogInterface.OnClickListener {
    final Context context;

    OpenSettingsListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int item) {
        ActivityHelper activityHelper = new ActivityHelper();
        activityHelper.openSettings(this.context);
    }
}
