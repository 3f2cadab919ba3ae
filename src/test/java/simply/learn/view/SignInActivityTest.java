/*
 * Exercises each way out of the sign-in screen with an anonymous user already signed in. Facebook
 * login depends on the "facebook.user" system property: without it the login is cancelled. With
 * it, the user data is stored under users/<uid>/provider/facebook and DownloadActivity opens.
 * Email sign-in, an already logged-in user, an empty password and the skip link are each covered.
 * storedNode reads a database node back synchronously by idling the main looper, and
 * SignUpActivityTest uses it too.
 */
package simply.learn.view;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.facebook.AccessToken;
import com.google.firebase.auth.EmailAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

import simply.learn.english.R;
import simply.learn.logic.helper.AuthPreferences;

@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest {

    /**
     * Shared across the tests in this class; each setUp signs in anonymously again, so every test
     * starts from an anonymous current user.
     */
    private final FirebaseAuth auth = FirebaseAuth.getInstance();
    private SignInActivity activity;

    @Before
    public void setUp() {
        auth.signInAnonymously(); // anonymous sign-in, as the splash does
        activity = Robolectric.setupActivity(SignInActivity.class);
    }

    @After
    public void tearDown() {
        // Clears the Facebook property and token after each test, so a login made here cannot
        // carry into the next one.
        System.clearProperty("facebook.user");
        AccessToken.setCurrentAccessToken(null);
    }

    @Test
    public void facebookLoginStoresTheUserAndGoesOn() {
        activity.fbLoginButton.performClick(); // no Facebook user: the login is cancelled
        shadowOf(getMainLooper()).idle();
        // A cancelled login must start nothing and keep the screen open.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        // Comma-separated id, name and email; the assertions below expect the name as "username"
        // and the email as "email".
        System.setProperty("facebook.user", "fb-1,Ann,ann@example.com");
        activity.fbLoginButton.performClick();
        shadowOf(getMainLooper()).idle();

        DataSnapshot stored = storedNode(auth.getCurrentUser().getUid() + "/provider/facebook");
        assertEquals("Ann", stored.child("username").getValue());
        assertEquals("ann@example.com", stored.child("email").getValue());
        assertEquals(DownloadActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void signInWithStoredAccountGoesOnToDownload() {
        // nanoTime makes the address unique, so linking it cannot clash with an account made by an
        // earlier test.
        String email = "ann" + System.nanoTime() + "@example.org";
        // Links the email to the first anonymous user. The next anonymous sign-in replaces that
        // user, so the email sign-in below must find the stored account instead of the current
        // one.
        auth.getCurrentUser().linkWithCredential(EmailAuthProvider.getCredential(email, "secret"));
        auth.signInAnonymously(); // a new anonymous user, signed in on this device
        shadowOf(getMainLooper()).idle();

        activity.textEmail.setText(email);
        activity.textPassword.setText("secret");
        activity.btnSignIn.performClick();
        shadowOf(getMainLooper()).idle();

        assertEquals(email, auth.getCurrentUser().getEmail());
        // Besides the auth user, the app's own logged-in flag must be set by a successful sign-in.
        assertTrue(new AuthPreferences(activity).isUserLoggedIn());
        assertEquals(DownloadActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void signedInUserMovesOnAtStart() {
        auth.getCurrentUser().linkWithCredential(EmailAuthProvider.getCredential("cy" + System.nanoTime() + "@example.org", "secret"));
        // Both the linked account and the logged-in flag are set before a second screen is
        // created, and onCreate is expected to move on straight away.
        new AuthPreferences(activity).setUserLoggedIn(true);

        SignInActivity again = Robolectric.setupActivity(SignInActivity.class);

        assertEquals(DownloadActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void emptyPasswordShowsError() {
        activity.textEmail.setText("ann@example.org");
        activity.btnSignIn.performClick();
        shadowOf(getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AlertDialog && dialog.isShowing());
        // The message is compared with the string resource, so changing that resource text keeps
        // the test valid.
        assertEquals(activity.getString(R.string.text_require_input_password),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void skipLoginStartsTheFreeDownload() {
        activity.skipLoginLayout.performClick();
        shadowOf(getMainLooper()).idle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DownloadActivity.class.getName(), next.getComponent().getClassName());
        // The "key" extra tells DownloadActivity what to fetch; the skip path asks for the free
        // sound download.
        assertEquals("downloadSoundFree", next.getStringExtra("key"));
        assertTrue(activity.isFinishing());
    }

    /** The user's database node at the given path, read through the database stand-in. */
    static DataSnapshot storedNode(String path) {
        // An AtomicReference holds the result because the anonymous listener can only capture an
        // effectively final local. If onCancelled runs or no callback arrives, the method returns
        // null.
        AtomicReference<DataSnapshot> stored = new AtomicReference<>();
        FirebaseDatabase.getInstance().getReference("users").child(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                stored.set(snapshot);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // The single-value listener runs only when the main looper is idled, so this must come
        // before get().
        shadowOf(getMainLooper()).idle();
        return stored.get();
    }
}
