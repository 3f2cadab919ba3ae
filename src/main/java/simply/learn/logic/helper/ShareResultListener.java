package simply.learn.logic.helper;

import android.content.DialogInterface;

import simply.learn.view.CardActions;

/**
 * Share button: the card view shares the quiz result.
 */
final class ShareResultListener implements DialogInterface.OnClickListener {
    final CardActions view;

    ShareResultListener(CardActions view) {
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        this.view.onCancel();
    }
}
