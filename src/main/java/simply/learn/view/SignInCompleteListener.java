package simply.learn.view;


import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

import simply.learn.english.R;
import simply.learn.logic.helper.DialogHelper;
import simply.learn.logic.logging.Toaster;

/**
 * Handles the email sign-in result: stores the user and goes on into the app, or shows the error.
 */
class SignInCompleteListener implements OnCompleteListener<AuthResult> {

    final SignInActivity activity;

    SignInCompleteListener(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(@NonNull Task<AuthResult> task) {
        activity.hideLoadingDialog();
        if (task.isSuccessful()) {
            activity.user = activity.mAuth.getCurrentUser();
            String uid = activity.user.getUid();
            activity.storeUserInfoOnFirebase(uid);
            activity.linkUserEmailAccountToFirebase(uid, activity.user.getEmail(), activity.password);
            activity.activityHelper.finishAndStart(activity);
        } else {
            Toaster.log("SignInActivity", "signInWithEmailAndPassword:failure: " + task.getException());
            DialogHelper.messageDialog(activity, activity.getString(R.string.error_message),
                    task.getException().getMessage()).show();
        }
    }
}
