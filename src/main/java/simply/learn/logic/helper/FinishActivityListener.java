/*
 * On click, closes the dialog and then finishes the activity passed at construction, leaving that
 * screen.
 */
package simply.learn.logic.helper;

import android.app.Activity;
import android.content.DialogInterface;

final class FinishActivityListener implements DialogInterface.OnClickListener {
    final Activity activity;

    FinishActivityListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int item) {
        dialog.dismiss();
        this.activity.finish();
    }
}
