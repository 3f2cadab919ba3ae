/*
 * Runs the sign-up screen. onCreate binds the views, creates FirebaseAuth and a ProgressDialog,
 * and attaches a SignUpClickListener to the sign-up button and a SignUpCancelListener to the
 * sign-in text. Sign-up checks the three fields in order, then attaches an email credential to the
 * Firebase user who is already signed in, so the email login goes onto that existing account. The
 * result goes to a SignUpCompleteListener.
 */
package simply.learn.view;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.EmailAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import simply.learn.english.R;
import simply.learn.logic.helper.DialogHelper;
import simply.learn.logic.helper.FirebaseDbHelper;
import simply.learn.logic.helper.FirebaseHelper;

@Keep
public class SignUpActivity extends AppCompatActivity {

    Button btnSignUp;
    TextInputEditText textEmail;
    TextInputEditText textPassword;
    TextInputEditText textConfirmPassword;
    TextView btnTextSignIn;

    private static final String TAG = "SignUpActivity: ";
    private final String remoteUserPath = "users";

    FirebaseUser user;
    FirebaseAuth mAuth;
    private AuthCredential credential;
    private String email, confirmPassword;
    String password;
    private ProgressDialog progress;


    /**
     * Dismisses whichever dialog progress points to at that moment. A null value is skipped.
     */
    final void hideLoadingDialog(){
        if(progress != null) {
            progress.dismiss();
        }
    }

    private void initFirebaseHelper() {
        if(mAuth == null) mAuth = FirebaseAuth.getInstance();
    }

    private void initialHelper(){
        initFirebaseHelper();
        progress = new ProgressDialog(this);
    }

    private void openLoadingDialog(){
        // Each call builds a new dialog and replaces the one from initialHelper, so
        // hideLoadingDialog only reaches the most recent one.
        progress = new ProgressDialog(this);
        progress.setMessage(getString(R.string.text_content_loading));
        progress.setCancelable(false);
        progress.show();
    }

    private void signUpWithEmailAndPassword() {
        openLoadingDialog();
        credential = EmailAuthProvider.getCredential(email, password);
        // Needs a current Firebase user. With none, getCurrentUser returns null and this line
        // throws NullPointerException.
        mAuth.getCurrentUser().linkWithCredential(credential)
                .addOnCompleteListener(this, new SignUpCompleteListener(this));
    }

    /**
     * Builds a new FirebaseHelper on every call and saves the data under userId.
     */
    final void storeUserInfoOnFirebase(@NonNull String userId){
        FirebaseHelper firebaseHelper = new FirebaseHelper(this);
        firebaseHelper.saveUserData(userId);
    }

    final void validateFieldDataAndSignUp() {
        email = textEmail.getText().toString();
        password = textPassword.getText().toString();
        confirmPassword = textConfirmPassword.getText().toString();
        // The checks run in order: email, password, confirmation, then an exact match. A blank
        // confirmation reuses the password-required message. For example, "abc" and "abC" reach
        // the mismatch message because equals is case-sensitive.
        if (email.matches("")) {
            DialogHelper.messageDialog(this,
                    getString(R.string.error_message),
                    getString(R.string.text_require_input_email)).show();
        } else if (password.matches("")) {
            DialogHelper.messageDialog(this,
                    getString(R.string.error_message),
                    getString(R.string.text_require_input_password)).show();
        } else if (confirmPassword.matches("")) {
            DialogHelper.messageDialog(this,
                    getString(R.string.error_message),
                    getString(R.string.text_require_input_password)).show();
        } else if (!password.equals(confirmPassword)) {
            DialogHelper.messageDialog(this,
                    getString(R.string.error_message),
                    getString(R.string.text_password_matching_error)).show();
        } else {
            // Reached only when all three fields are filled in and the two passwords are equal.
            signUpWithEmailAndPassword();
        }
    }

    public void linkUserEmailAccountToFirebase(@NonNull String userId, @NonNull String email, @NonNull String password) {
        Log.d(TAG, "FirebaseUser uid : " + userId);
        if (userId != null) {
            FirebaseDbHelper firebaseDbHelper = new FirebaseDbHelper(remoteUserPath);
            // The helper is rooted at the "users" path, and the email and password are saved under
            // userId.
            firebaseDbHelper.saveEmailUser(userId, email, password);
        }
    }


    /* -----------------------------------------
                    On Created
        ------------------------------------------ */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bind, which finds each required view in it.
        setContentView(R.layout.signup_screen);
        ButterKnife.bind(this);

        // This must run before any click, because the sign-up path reads mAuth.
        initialHelper();
        btnSignUp.setOnClickListener(new SignUpClickListener(this));
        btnTextSignIn.setOnClickListener(new SignUpCancelListener(this));
    }

}
