package simply.learn.view;

import android.view.View;

import simply.learn.logic.ProfileUpdater;

/**
 * Sets up the Facebook login's profile updater when the Facebook button is pressed, so the login
 * result reaches it.
 */
class ProfileUpdaterClickListener implements View.OnClickListener {

    final SignInActivity activity;

    ProfileUpdaterClickListener(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.profileUpdater == null) {
            activity.profileUpdater = new ProfileUpdater(activity);
        }
    }
}
