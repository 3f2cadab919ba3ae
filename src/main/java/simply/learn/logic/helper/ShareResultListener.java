package simply.learn.logic.helper;

import android.content.DialogInterface;

import simply.learn.view.QuizView;

/**
 * Share button of the quiz result dialog: the quiz screen shares the result.
 */
final class ShareResultListener implements DialogInterface.OnClickListener {
    final QuizView view;

    ShareResultListener(QuizView view) {
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        // Any button index leads to the same call on the quiz view.
        this.view.shareResult();
    }
}
