/*
 * Drives the app's startup inside Robolectric, starting from its launch intent, and reports the
 * first screen that starts no other. The class setup writes system properties that point at local
 * JSON files and at a NewsletterServer's URLs. The start method then loops: it builds and sets up
 * the activity named by the current intent, drains the main looper, and takes the next started
 * intent, and it stops when none is queued. Afterwards it prints the visible texts of the last
 * activity, and of any dialog still showing, through a depth-first walk, and draws its decor view
 * into a PNG.
 */
package simply.learn;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import simply.learn.stubs.NewsletterServer;

/**
 * The start command (not a test; excluded from the test run): starts the app as Android does, the
 * manifest's Application and then the launcher activity with the launcher intent, follows the
 * screens it opens until one waits for the user, prints that screen's texts and saves a picture of
 * it to target/start-screen.png. Run: mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /** Runs before the Application is made, so the stand-ins read their data from stubs/. */
    @BeforeClass
    public static void pointStandInsAtStubs() throws Exception {
        System.setProperty("firebase.database.file", new File("stubs/data/database.json").getAbsolutePath());
        System.setProperty("billing.catalog", new File("stubs/data/billing-catalog.json").getAbsolutePath());
        // The server is created first because its token and subscribe URLs can only be read from
        // the instance.
        NewsletterServer newsletter = new NewsletterServer(0);
        System.setProperty("newsletter.token.url", newsletter.getTokenUrl());
        System.setProperty("newsletter.subscribe.url", newsletter.getSubscribeUrl());
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        // If the manifest declares no launcher activity, this is null, the loop never runs, and
        // activity stays null when its class is read below.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        while (intent != null) {
            System.out.println("Starting " + intent.getComponent().getClassName());
            // asSubclass throws ClassCastException if the class named in the intent is not an
            // Activity.
            Class<? extends Activity> screen =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes the activity through create, start, resume and visible, and passing
            // the intent gives the screen its extras.
            activity = Robolectric.buildActivity(screen, intent).setup().get();
            // Idling runs work the screen posted, such as delayed navigation, so any startActivity
            // it triggers is recorded before the check below.
            shadowOf(getMainLooper()).idle();
            // Each round pops only the oldest recorded intent, so a screen that starts two intents
            // has its second one taken in the next round. Null ends the loop, and activity keeps
            // the last screen built.
            intent = shadowOf(app).getNextStartedActivity();
        }
        System.out.println("Waiting for the user: " + activity.getClass().getName()
                + (activity.isFinishing() ? " (finishing)" : ""));
        View decor = activity.getWindow().getDecorView();
        printTexts(decor);
        // The latest dialog may belong to an earlier screen or may already be dismissed, hence the
        // isShowing check.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog:");
            printTexts(dialog.getWindow().getDecorView());
        }
        // The size comes from the decor's layout after setup, and a zero width or height makes
        // createBitmap throw IllegalArgumentException. The class's NATIVE graphics mode makes draw
        // produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws
        // FileNotFoundException if target/ is missing.
        File png = new File("target/start-screen.png");
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + png.getAbsolutePath());
    }

    /**
     * A view that is not VISIBLE is pruned together with its whole subtree. A text view prints its
     * text, or its hint when the text is empty, and is skipped when both are empty.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println("  [" + view.getClass().getSimpleName() + "] " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
