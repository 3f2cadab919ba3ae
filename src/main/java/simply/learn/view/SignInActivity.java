/*
 * Runs the sign-in screen. onCreate binds the layout's views through ButterKnife, creates the
 * FirebaseAuth instance and one reusable ProgressDialog, then attaches click listeners to the
 * Facebook button, the sign-in button, the sign-up text and the skip-login row. onStart may leave
 * the screen at once through ActivityHelper.finishAndStart: first when a Facebook access token is
 * present and not expired, otherwise when a Firebase user with a non-empty email exists and
 * AuthPreferences marks the user as logged in. Email sign-in checks both fields, shows the loading
 * dialog and passes the Firebase task result to a SignInCompleteListener. The final methods are
 * package-private, so other classes in this package can call them.
 */
package simply.learn.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.facebook.AccessToken;
import com.facebook.login.widget.LoginButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.ArrayList;
import java.util.List;

import simply.learn.english.R;
import simply.learn.logic.ProfileUpdater;
import simply.learn.logic.helper.ActivityHelper;
import simply.learn.logic.helper.AuthPreferences;
import simply.learn.logic.helper.DialogHelper;
import simply.learn.logic.helper.FirebaseDbHelper;
import simply.learn.logic.helper.FirebaseHelper;
import simply.learn.logic.logging.Toaster;

@Keep
public class SignInActivity extends AppCompatActivity {


    LoginButton fbLoginButton;
    Button btnSignIn;
    TextInputEditText textEmail;
    TextInputEditText textPassword;
    TextView btnTextSignUp;
    LinearLayout skipLoginLayout;

    private AccessToken accessToken;
    private String email;
    private static final String TAG = "SignInActivity";
    private String PERMISSION_PUBLIC_PROFILE = "public_profile";
    private String PERMISSION_EMAIL = "email";
    private final String remoteUserPath = "users";

    String password;
    ProfileUpdater profileUpdater;
    ActivityHelper activityHelper;
    FirebaseAuth mAuth;
    FirebaseUser user;
    private ProgressDialog progress;
    private FirebaseUser mAuthUser;
    /* -----------------------------------------
                Firebase Auth
    ------------------------------------------ */

    final void doSkipLogin() {
        // Shows the dialog, saves data for the current Firebase user, then finishes and starts the
        // next screen. It needs a signed-in Firebase user: with none, user is null and getUid
        // throws NullPointerException.
        openLoadingDialog();
        user = mAuth.getCurrentUser();
        storeUserInfoOnFirebase(user.getUid());
        activityHelper.finishAndStart(this);
        hideLoadingDialog();
    }
    final void hideLoadingDialog(){
        // progress stays null until initialHelper runs, so this guard lets the method be called
        // before onCreate has set it up.
        if (progress != null) {
            progress.dismiss();
        }
    }

    private void initFacebookLoginButton(){
        // Both permissions go to the Facebook button as read permissions, public_profile first and
        // email second.
        List<String> permissionNeeds = new ArrayList<>();
        permissionNeeds.add(PERMISSION_PUBLIC_PROFILE);
        permissionNeeds.add(PERMISSION_EMAIL);
        fbLoginButton.setReadPermissions(permissionNeeds);
        fbLoginButton.setOnClickListener(new ProfileUpdaterClickListener(this));
    }

    private void initFirebaseHelper(){
        // Creates the instance only once and keeps one that is already set.
        if(mAuth == null) mAuth = FirebaseAuth.getInstance();
    }

    private void initialHelper() {
        initFirebaseHelper();
        activityHelper = new ActivityHelper();

        // Later calls reuse this dialog, so openLoadingDialog fails with NullPointerException if
        // it runs before this line.
        progress = new ProgressDialog(this);
    }

    private boolean isEmailEmpty(String email) {
        // Only null and the empty string count as empty. A whitespace-only email such as " "
        // counts as present.
        return (email == null || email.equals(""));
    }

    private void openLoadingDialog() {
        // A dialog that cannot be cancelled stays on screen until hideLoadingDialog dismisses it.
        progress.setMessage(getString(R.string.text_content_loading));
        progress.setCancelable(false);
        progress.show();
    }

    private void signInWithEmailAndPassword() {
        openLoadingDialog();
        // Uses the email and password fields set by validateFieldDataAndSignIn. Because the
        // listener is tied to this activity, Tasks removes it when the activity stops.
        mAuth.signInWithEmailAndPassword(email, password)
                .addOnCompleteListener(this, new SignInCompleteListener(this));
    }

    final void storeUserInfoOnFirebase(@NonNull String userId){
        // Builds a new FirebaseHelper on every call and keeps no reference to it.
        FirebaseHelper firebaseHelper = new FirebaseHelper(this);
        firebaseHelper.saveUserData(userId);
    }

    final void validateFieldDataAndSignIn() {
        // matches("") is true only for an empty string. Because email is checked first, leaving
        // both fields blank shows only the email message, and text of spaces only passes both
        // checks.
        email = textEmail.getText().toString();
        password = textPassword.getText().toString();
        if (email.matches("")) {
            DialogHelper.messageDialog(this,
                    getString(R.string.error_message),
                    getString(R.string.text_require_input_email)).show();
        } else if (password.matches("")) {
            DialogHelper.messageDialog(this,
                    getString(R.string.error_message),
                    getString(R.string.text_require_input_password)).show();
        } else {
            // Reached only when both email and password are non-empty.
            signInWithEmailAndPassword();
        }
    }

    public void linkUserEmailAccountToFirebase(@NonNull String userId, @NonNull String email, @NonNull String password) {
        Log.d(TAG, "FirebaseUser uid : " + userId);
        if (userId != null) {
            // The helper is rooted at the "users" path, and the email and password are saved under
            // userId.
            FirebaseDbHelper firebaseDbHelper = new FirebaseDbHelper(remoteUserPath);
            firebaseDbHelper.saveEmailUser(userId, email, password);
        }
    }

    /* -----------------------------------------
                    On Created
        ------------------------------------------ */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When no ProfileUpdater is held, results are not forwarded.
        super.onActivityResult(requestCode, resultCode, data);
        if(profileUpdater != null) {
            profileUpdater.forwardActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding finds each required view
        // in it and throws if one is missing.
        setContentView(R.layout.signin_screen);
        ButterKnife.bind(this);
        // This must run before the listeners are used and before onStart, which reads mAuth.
        initialHelper();
        initFacebookLoginButton();
        btnSignIn.setOnClickListener(new SignInClickListener(this));
        btnTextSignUp.setOnClickListener(new SignInHelperClickListener(this));
        skipLoginLayout.setOnClickListener(new SkipLoginClickListener(this));
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        if(profileUpdater != null) {
            // Stops the updater's tracking only when one is held.
            profileUpdater.stopTracking();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        mAuthUser = mAuth.getCurrentUser();
        // Uses "" when there is no user. getEmail can also return null, and isEmailEmpty treats
        // that as empty.
        String email = ((mAuthUser != null) ? mAuthUser.getEmail() : "");
        AuthPreferences authPreferences = new AuthPreferences(this);
        boolean isLoggedIn = authPreferences.isUserLoggedIn();
        Toaster.log(TAG, "onStart user id: " + (mAuthUser != null ? mAuthUser.getUid() : null) + " email: " + email);

        /*
         * Check whether it is login by facebook service
         */
        accessToken = AccessToken.getCurrentAccessToken();
        // The Facebook token is checked first, so a valid token leaves the screen whatever the
        // Firebase state is.
        if ((accessToken != null && !accessToken.isExpired())) {
            toasterLogAccessToken();
            activityHelper.finishAndStart(this);
        /*
         * Otherwise move on only if the Firebase user has an email
         * and is marked as logged in.
         */
        }else if(mAuthUser != null && !isEmailEmpty(email) && isLoggedIn) {
            // All three conditions must hold. A Firebase user with an email but without the
            // logged-in flag stays on this screen.
            activityHelper.finishAndStart(this);
        }
    }

    private void toasterLogAccessToken() {
        Toaster.log(TAG, "onStart accessToken: " + accessToken);
    }
}
