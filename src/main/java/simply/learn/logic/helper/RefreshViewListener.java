package simply.learn.logic.helper;

import android.content.DialogInterface;

import simply.learn.view.QuizView;

/**
 * OK button of the quiz result dialog: tells the quiz screen the result was closed.
 */
final class RefreshViewListener implements DialogInterface.OnClickListener {
    final QuizView view;

    RefreshViewListener(QuizView view) {
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface d, int which) { this.view.onResultClosed(); }
}
