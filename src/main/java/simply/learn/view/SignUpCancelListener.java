package simply.learn.view;

import android.view.View;

/**
 * Closes the sign-up screen, back to the sign-in screen below it.
 */
class SignUpCancelListener implements View.OnClickListener {

    final SignUpActivity activity;

    SignUpCancelListener(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
