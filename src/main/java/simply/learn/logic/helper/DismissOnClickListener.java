/*
 * Package-private button handler with an empty constructor; a click just dismisses the dialog
 * passed in.
 */
package simply.learn.logic.helper;

import android.content.DialogInterface;

final class DismissOnClickListener implements android.content.DialogInterface.OnClickListener {
    DismissOnClickListener() {
    }

    @Override
    public void onClick(DialogInterface dlg, int item) {
        dlg.dismiss();
    }
}
