/*
 * Handles the rate dialog's later button. It asks the dialog's rate helper to remind later, then
 * dismisses the dialog.
 */
package simply.learn.view;

import android.view.View;

class LaterDialogButtonListener implements View.OnClickListener {

    final RateMeDialogFragment dialog;

    LaterDialogButtonListener(RateMeDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.rateHelper.remindLater();
        dialog.getDialog().dismiss();
    }
}
