/*
 * Click handler that finishes the sign-up activity it was constructed with, closing that screen
 * without submitting anything.
 */
package simply.learn.view;

import android.view.View;

class NewsLetterCloseListener implements View.OnClickListener {

    final NewsLetterSignUpActivity activity;

    NewsLetterCloseListener(NewsLetterSignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
