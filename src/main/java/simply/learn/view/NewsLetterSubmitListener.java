/*
 * Click handler that copies the name and email fields into the sign-up activity's shared fields,
 * then either shows an error dialog or starts the token refresh.
 */
package simply.learn.view;

import android.view.View;

import simply.learn.english.R;
import simply.learn.logic.helper.DialogHelper;

class NewsLetterSubmitListener implements View.OnClickListener {

    final NewsLetterSignUpActivity activity;

    NewsLetterSubmitListener(NewsLetterSignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.firstName = activity.textUserName.getText().toString();
        activity.email = activity.textEmail.getText().toString();

        // matches("") is true only for an empty string, so whitespace-only input passes; email is
        // checked before name, so at most one dialog appears per click.
        if (activity.email.matches("")) {
            DialogHelper.messageDialog(activity, activity.getString(R.string.error_message),
                    activity.getString(R.string.newsletter_message_enter_email)).show();

        } else if (activity.firstName.matches("")) {
            DialogHelper.messageDialog(activity, activity.getString(R.string.error_message),
                    activity.getString(R.string.newsletter_message_enter_user_name)).show();
        } else {
            activity.refreshAccessToken();
        }
    }
}
