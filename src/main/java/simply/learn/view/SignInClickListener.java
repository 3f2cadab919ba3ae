package simply.learn.view;

import android.view.View;

/**
 * Checks the sign-in fields and signs in with the email and password.
 */
class SignInClickListener implements View.OnClickListener {

    final SignInActivity activity;

    SignInClickListener(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.validateFieldDataAndSignIn();
    }
}
