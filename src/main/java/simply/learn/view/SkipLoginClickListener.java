package simply.learn.view;

import android.view.View;

/**
 * Goes on into the app without an email sign-in.
 */
class SkipLoginClickListener implements View.OnClickListener {

    final SignInActivity activity;

    SkipLoginClickListener(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.doSkipLogin();
    }
}
