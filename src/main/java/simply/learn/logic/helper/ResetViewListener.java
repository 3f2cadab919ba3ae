package simply.learn.logic.helper;

import android.content.DialogInterface;

import simply.learn.view.CardActions;

/**
 * Cancel button that hands control back to the card view.
 */
final class ResetViewListener implements DialogInterface.OnClickListener {
    final CardActions view;

    ResetViewListener(CardActions view) {
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        this.view.onCancel();
    }
}
