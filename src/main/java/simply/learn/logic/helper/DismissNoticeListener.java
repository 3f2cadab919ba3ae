/*
 * Closes the clicked dialog and does nothing else, whichever button is pressed.
 */
package simply.learn.logic.helper;

import android.content.DialogInterface;

final class DismissNoticeListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int item) {
        dialog.dismiss();
    }
}
