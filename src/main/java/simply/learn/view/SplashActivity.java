/*
 * Starts the app. onCreate sets the static isInitialized flag, takes the FirebaseAuth instance
 * from a FirebaseHelper, and then branches. When UniversalAppVerHelper reports that this is not
 * the universal-culture build, it fetches remote config and hands the result to a
 * SplashFetchListener. Otherwise initializeApp runs straight away: with no current user it signs
 * in anonymously through a SplashSignInListener, and with a user it opens the sign-in screen and
 * finishes. showMigrationDialog only returns a builder that cannot be cancelled, and the caller
 * has to show it.
 */
package simply.learn.view;

import android.os.Bundle;

import androidx.annotation.Keep;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import simply.learn.english.R;
import simply.learn.logic.RemoteConfigManager;
import simply.learn.logic.helper.ActivityHelper;
import simply.learn.logic.helper.FirebaseHelper;
import simply.learn.logic.helper.UniversalAppVerHelper;
import simply.learn.logic.logging.Toaster;

@Keep
public class SplashActivity extends AppCompatActivity {
    private static final String TAG = "SplashActivity: ";
    private FirebaseHelper firebaseHelper;
    /**
     * Static, so once any SplashActivity has been created the flag stays true for the rest of the
     * process.
     */
    public static boolean isInitialized = false;
    /**
     * Static and replaced with a new manager on every fetch.
     */
    static RemoteConfigManager remoteConfig;
    FirebaseAuth mAuth;

    private void activateRemoteConfigForMigrationModal(){
        remoteConfig = new RemoteConfigManager();
        // This expiration value is passed to fetch, so values cached within it can be served
        // without a network request.
        long cacheDuration = remoteConfig.getCacheExpiration();

        if(remoteConfig != null) {
            remoteConfig.getRemoteConfig().fetch(cacheDuration)
                    .addOnCompleteListener(new SplashFetchListener(this));
        }
    }

    private void initFirebaseHelper(){
        firebaseHelper = new FirebaseHelper(this);
        // The auth instance comes from the helper and is kept only if none is set yet.
        if(mAuth == null) mAuth = firebaseHelper.getFirebaseAuth();
    }

    private void initialHelper() {
        initFirebaseHelper();
    }

    final void initializeApp(){
        // Anonymous sign in
        final FirebaseUser firebaseUser = mAuth.getCurrentUser();

        if (firebaseUser == null) {
            signInAnonymouslyAndPrepareData();
        } else {
            // getEmail can be null, for example for a user with no email, and the log then reads
            // "null".
            Toaster.log(TAG, "Skip logging in. The current user email is " + mAuth.getCurrentUser().getEmail());
            ActivityHelper activityHelper = new ActivityHelper();
            activityHelper.openSignIn(this);
            // Finishing removes the splash screen from the back stack.
            finish();
        }
    }

    final boolean isEmailEmpty(String email){
        // Only null and the empty string count as empty, so whitespace counts as an email.
        return (email == null) || (email.equals(""));
    }

    private void signInAnonymouslyAndPrepareData(){
        // Anonymous sign in
        mAuth.signInAnonymously()
                .addOnCompleteListener(this, new SplashSignInListener(this));
    }

    private void verifyMigrationModal(){
        boolean isUniversalCulture = new UniversalAppVerHelper().isUniversalCulture();

        if(!isUniversalCulture){
            /* Fetch the remote config for the migration dialog */
            activateRemoteConfigForMigrationModal();
        }else{
            initializeApp();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any setup step, so the flag is already true even if a later step throws.
        isInitialized = true;
        initialHelper();
        verifyMigrationModal();
    }

    public AlertDialog.Builder showMigrationDialog(){
        // The accept and dismiss buttons each get their own listener built with this activity, and
        // the dialog cannot be cancelled, so the user has to pick one of them.
        return new AlertDialog.Builder(this)
                .setMessage(getString(R.string.migration_modal_text))
                .setPositiveButton(getString(R.string.promo_download_button), new SplashMigrationAcceptListener(this))
                .setNegativeButton(getString(R.string.exit), new SplashMigrationDismissListener(this))
                .setCancelable(false);
    }

}
