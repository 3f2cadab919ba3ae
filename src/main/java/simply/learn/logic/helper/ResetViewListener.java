package simply.learn.logic.helper;

import android.content.DialogInterface;

import simply.learn.view.QuizView;

/**
 * Share button of the quiz result dialog: the quiz screen shares the result.
 */
final class ResetViewListener implements DialogInterface.OnClickListener {
    final QuizView view;

    ResetViewListener(QuizView view) {
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        this.view.shareResult();
    }
}
