/*
 * Tests the sign-up screen over an anonymous user. Mismatched passwords must show an error dialog
 * and leave the user without an email. Matching passwords must link the email account, open
 * DownloadActivity and store the account under users/<uid>/provider/email with a password value
 * different from the typed one. The same address and password must then sign in after a new
 * anonymous sign-in.
 */
package simply.learn.view;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import simply.learn.english.R;

@RunWith(RobolectricTestRunner.class)
public class SignUpActivityTest {

    private final FirebaseAuth auth = FirebaseAuth.getInstance();
    private SignUpActivity activity;

    @Before
    public void setUp() {
        // A fresh anonymous user for each test, so the email assertions start from a user with no
        // email.
        auth.signInAnonymously(); // anonymous sign-in, as the splash does
        activity = Robolectric.setupActivity(SignUpActivity.class);
    }

    @Test
    public void mismatchedPasswordsShowError() {
        activity.textEmail.setText("bob@example.org");
        activity.textPassword.setText("secret");
        // "secret" and "secreT" differ only in case, so the comparison must be case-sensitive for
        // the error to show.
        activity.textConfirmPassword.setText("secreT");
        activity.btnSignUp.performClick();
        shadowOf(getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.text_password_matching_error),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Sign-up must not link anything when the passwords differ, so the anonymous user still
        // has no email.
        assertNull(auth.getCurrentUser().getEmail());
    }

    @Test
    public void signUpLinksAccountThatCanSignInLater() {
        // nanoTime keeps the address unique, so linking cannot collide with accounts from other
        // tests.
        String email = "bob" + System.nanoTime() + "@example.org";
        activity.textEmail.setText(email);
        activity.textPassword.setText("secret");
        activity.textConfirmPassword.setText("secret");
        activity.btnSignUp.performClick();
        shadowOf(getMainLooper()).idle();

        assertEquals(DownloadActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // the account node holds no readable password
        DataSnapshot stored = SignInActivityTest.storedNode(auth.getCurrentUser().getUid() + "/provider/email");
        assertEquals(email, stored.child("email").getValue());
        assertTrue(stored.child("password").exists());
        assertNotEquals("secret", stored.child("password").getValue());

        // Switches to a new anonymous user, so the sign-in below must reach the linked account by
        // email and password. isSuccessful is checked without idling, so the task is expected to
        // be complete when it is returned.
        auth.signInAnonymously();
        assertTrue(auth.signInWithEmailAndPassword(email, "secret").isSuccessful());
    }
}
