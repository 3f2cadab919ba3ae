/*
 * Tests the newsletter sign-up screen against a local NewsletterServer stub, whose token and
 * subscribe URLs reach the app through system properties. setUp signs in anonymously with Firebase
 * and opens the screen; tearDown stops the server and clears the properties so later tests do not
 * reach a stopped server. One test checks a full subscription with its token, the shown reply and
 * its saved copy. The other checks that a missing email makes no request at all.
 */
package simply.learn.view;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import simply.learn.english.R;
import simply.learn.stubs.NewsletterServer;

@RunWith(RobolectricTestRunner.class)
public class NewsLetterSignUpActivityTest {

    private NewsletterServer server;
    private NewsLetterSignUpActivity activity;

    @Before
    public void setUp() throws Exception {
        server = new NewsletterServer(0);
        System.setProperty("newsletter.token.url", server.getTokenUrl());
        System.setProperty("newsletter.subscribe.url", server.getSubscribeUrl());
        FirebaseAuth.getInstance().signInAnonymously(); // anonymous sign-in, as SplashActivity does
        // Idling the main looper lets work queued by the sign-in run before the screen is created.
        shadowOf(getMainLooper()).idle();
        activity = Robolectric.setupActivity(NewsLetterSignUpActivity.class);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("newsletter.token.url");
        System.clearProperty("newsletter.subscribe.url");
    }

    @Test
    public void subscriptionReachesServerWithTokenAndShowsSuccess() throws Exception {
        activity.textUserName.setText("Ann");
        activity.textEmail.setText("ann@example.org");
        activity.btnSignUp.performClick();

        Dialog dialog = awaitMessageDialog();
        // Exactly one subscription is recorded, carrying the fields as the server received them.
        assertEquals(1, server.getSubscriptions().size());
        Map<String, String> subscription = server.getSubscriptions().get(0);
        assertEquals("ann@example.org", subscription.get("Contact Email"));
        assertEquals("Ann", subscription.get("First Name"));
        assertNotNull(subscription.get("token")); // recorded only with an issued token
        String answer = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        assertEquals("Subscribed ann@example.org", answer);
        // The same reply text is kept in default shared preferences under
        // newsletter_register_successful.
        assertEquals(answer, PreferenceManager.getDefaultSharedPreferences(activity)
                .getString("newsletter_register_successful", null));
    }

    @Test
    public void emptyEmailShowsErrorAndSendsNothing() throws Exception {
        activity.textUserName.setText("Ann");
        activity.btnSignUp.performClick();

        Dialog dialog = awaitMessageDialog();
        assertEquals(activity.getString(R.string.newsletter_message_enter_email),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Waits 200 ms so a request sent from a background thread would have time to reach the
        // server before its count is checked.
        Thread.sleep(200);
        assertEquals(0, server.getRequestCount());
    }

    /** Runs the main looper until the message dialog (not the loading dialog) shows, for up to 5 s. */
    private Dialog awaitMessageDialog() throws InterruptedException {
        // 100 rounds of idling, each with a 50 ms pause, make up the 5 s limit.
        for (int i = 0; i < 100; i++) {
            shadowOf(getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog instanceof AlertDialog && dialog.isShowing()) return dialog;
            Thread.sleep(50);
        }
        throw new AssertionError("no message dialog shown");
    }
}
