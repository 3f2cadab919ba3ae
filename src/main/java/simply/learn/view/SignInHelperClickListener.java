package simply.learn.view;

import android.view.View;

/**
 * Opens the sign-up screen from the sign-in screen.
 */
class SignInHelperClickListener implements View.OnClickListener {

    final SignInActivity activity;

    SignInHelperClickListener(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.activityHelper.openSignUp(activity);
    }
}
