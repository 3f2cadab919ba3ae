/*
 * Reacts to the splash screen's anonymous sign-in result. On success it reads the current Firebase
 * user, and when isEmailEmpty reports no email it opens the sign-in screen and finishes the splash
 * activity. On failure it only logs the exception.
 */
package simply.learn.view;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseUser;

import simply.learn.logic.helper.ActivityHelper;
import simply.learn.logic.logging.Toaster;

class SplashSignInListener implements OnCompleteListener<AuthResult>{

    final SplashActivity activity;

    SplashSignInListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(@NonNull Task<AuthResult> task) {
        if (task.isSuccessful()) {
            FirebaseUser user = activity.mAuth.getCurrentUser();
            Toaster.log("SplashActivity: ", "signInAnonymously successful with user id: " + user.getUid() + " email " + user.getEmail());
            // A user who has an email falls through, and the splash activity stays open.
            if(activity.isEmailEmpty(user.getEmail())) {
                new ActivityHelper().openSignIn(activity);
               activity.finish();
            }
        } else {
            Toaster.log("SplashActivity: ", "signInAnonymously:failure: " + task.getException());
        }
    }
}
