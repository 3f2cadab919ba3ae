package simply.learn.logic.helper;

import android.content.DialogInterface;

import simply.learn.view.CardActions;

/**
 * Button that tells the card view to reset.
 */
final class RefreshViewListener implements DialogInterface.OnClickListener {
    final CardActions view;

    RefreshViewListener(CardActions view) {
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface d, int which) { this.view.onReset(); }
}
