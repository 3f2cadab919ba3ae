/*
 * Covers each path out of the splash screen. With no user signed in, it signs in anonymously and
 * opens SignInActivity, even when the config fetch fails. When the published config turns on
 * "migration_modal_enabled", it holds at a dialog instead. The dialog's negative button goes on to
 * sign-in, and its positive button starts StartTabActivity and then a view intent for the app
 * page. The splash field is set by the dialog helper and read by the tests that use it, and
 * tear-down clears the config file property.
 */
package simply.learn.view;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import simply.learn.english.R;
import simply.learn.logic.RemoteConfigManager;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Set in launchWithMigrationDialog so the dialog tests can check what this screen started.
     */
    private SplashActivity splash;

    @After
    public void tearDown() {
        System.clearProperty("firebase.remoteconfig.file");
        new RemoteConfigManager().activate(); // a fetch with no file, so later tests read the defaults
    }

    @Test
    public void splashSignsInAnonymouslyAndOpensSignIn() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class);
        // mAuth is replaced before setup runs onCreate, so the splash screen sees an auth instance
        // with no current user.
        controller.get().mAuth = new FirebaseAuth(); // no one signed in yet, as on a first start
        SplashActivity splash = controller.setup().get();
        shadowOf(getMainLooper()).idle();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
        // After idling, the anonymous sign-in must have made a current user on the replaced auth
        // instance.
        assertNotNull(splash.mAuth.getCurrentUser());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void failedConfigFetchGoesOnToSignIn() {
        // Built without setup, so onCreate does not run and the listener below is the only thing
        // that moves the screen on.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).get();
        splash.mAuth = new FirebaseAuth(); // no one signed in yet, as on a first start
        // Tasks.forException gives an already failed task, which stands for a config fetch that
        // did not succeed; the screen must still open sign-in.
        new SplashFetchListener(splash).onComplete(Tasks.forException(new IOException("offline")));
        shadowOf(getMainLooper()).idle();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void migrationDialogCloseButtonGoesOnToSignIn() throws IOException {
        AlertDialog dialog = launchWithMigrationDialog();
        // BUTTON_NEGATIVE is the close button; clicking it must lead on to sign-in.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();

        assertEquals(SignInActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void migrationDialogDownloadButtonOpensMainScreenAndAppPage() throws IOException {
        AlertDialog dialog = launchWithMigrationDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();

        Intent page = shadowOf(splash).getNextStartedActivity(); // the last one started comes first
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(splash.getString(R.string.simply_learn_universal_app_url), page.getDataString());
        // The second call returns the earlier start, the main screen, which begins before the app
        // page opens.
        assertEquals(StartTabActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    /** Starts the launcher with the published value that turns the migration dialog on. */
    private AlertDialog launchWithMigrationDialog() throws IOException {
        File values = folder.newFile("remoteconfig.json");
        // Writes the flag that turns on the migration dialog, then points the config file property
        // at it before the screen starts.
        Files.write(values.toPath(), "{\"migration_modal_enabled\": true}".getBytes(StandardCharsets.UTF_8));
        System.setProperty("firebase.remoteconfig.file", values.getPath());
        splash = Robolectric.setupActivity(SplashActivity.class);
        shadowOf(getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // While the dialog shows, nothing has been started yet, so any later start comes from a
        // button.
        assertNull(shadowOf(splash).getNextStartedActivity());
        return dialog;
    }
}
