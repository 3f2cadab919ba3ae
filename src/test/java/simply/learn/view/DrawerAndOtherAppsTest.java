/*
 * Exercises two navigation paths against a written test course: the drawer's About item opening a
 * dialog, and a tap in the other-apps grid starting a store link for the tapped app.
 */
package simply.learn.view;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import simply.learn.TestCourse;
import simply.learn.english.R;
import simply.learn.logic.MoreAppsAdapter;

@RunWith(RobolectricTestRunner.class)
public class DrawerAndOtherAppsTest {

    @Before
    public void setUp() {
        TestCourse.write(RuntimeEnvironment.getApplication());
    }

    @Test
    public void drawerAboutItemOpensAboutDialog() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);

        // The list position is the DrawerItem ordinal. The parent view, the clicked view and two
        // constructor arguments are passed as null, so the About item must work without them.
        new DrawerItemClickListener(activity, null, null)
                .onItemClick(null, null, DrawerItem.ABOUT_US.ordinal(), 0);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void otherAppsGridOpensStoreLinkOfTappedApp() {
        OtherAppsActivity activity = Robolectric.setupActivity(OtherAppsActivity.class);
        GridView grid = activity.findViewById(R.id.more_apps_gridview);
        String pkg = ((MoreAppsAdapter) grid.getAdapter()).getCell(0).getResourcePackage();

        grid.performItemClick(null, 0, 0);
        shadowOf(getMainLooper()).idle();

        // Drains every started intent and keeps the last ACTION_VIEW one, so any other intents
        // started alongside it do not affect the check.
        Intent started, link = null;
        while ((started = shadowOf(activity).getNextStartedActivity()) != null) {
            if (Intent.ACTION_VIEW.equals(started.getAction())) link = started;
        }
        // The expected link is built from the package of the adapter's first cell, the one tapped.
        assertEquals("market://details?id=" + pkg, link.getDataString());
    }
}
