/*
 * On any button it is attached to, this closes the dialog first and then opens the start tab
 * through ActivityHelper, using the context given at construction.
 */
package simply.learn.logic.helper;

import android.content.Context;
import android.content.DialogInterface;

final class DismissAndNavigateListener implements DialogInterface.OnClickListener {
    final Context context;

    DismissAndNavigateListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int item) {
        dialog.dismiss();
        ActivityHelper activityHelper = new ActivityHelper();
        activityHelper.openStartTab(context);
    }
}
