package simply.learn.view;

import android.view.View;

/**
 * Checks the sign-up fields and links the email and password to the user.
 */
class SignUpClickListener implements View.OnClickListener {

    final SignUpActivity activity;

    SignUpClickListener(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.validateFieldDataAndSignUp();
    }
}
