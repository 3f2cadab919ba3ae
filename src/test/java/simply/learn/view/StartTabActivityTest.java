/*
 * Tests the main tab screen against an installed test course. start() installs the course, signs
 * in anonymously, builds the screen and drops the activities it starts on its own, so later checks
 * see only what a tap starts. The helpers find a tab's category grids by the content description
 * of their layout, read each grid's categories from its click listener and tap one after the tap
 * debounce. The tests cover the category list, the shop for a locked category, re-download when
 * the stored course version is older, a drawer item and the study tab's scroll position over a
 * pause.
 */
package simply.learn.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.viewpager.widget.ViewPager;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import simply.learn.TestCourse;

import simply.learn.english.R;
import simply.learn.logic.billing.ShopActivity;
import simply.learn.logic.helper.PreferenceHelper;
import simply.learn.logic.helper.UniversalAppVerHelper;
import simply.learn.model.ActivityMode;
import simply.learn.model.Category;

@RunWith(RobolectricTestRunner.class)
public class StartTabActivityTest {

    /**
     * Kept from start() so a test can drive lifecycle steps such as pause.
     */
    private ActivityController<StartTabActivity> controller;

    private StartTabActivity start() {
        TestCourse.install(RuntimeEnvironment.getApplication());
        FirebaseAuth.getInstance().signInAnonymously(); // anonymous sign-in, as the splash screen does
        controller = Robolectric.buildActivity(StartTabActivity.class).setup();
        StartTabActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        // Each call removes one started intent and returns null when none is left, so this loop
        // empties the queue.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // drop what the screen started by itself
        }
        return activity;
    }

    /** The category grids of the tab whose grid layout has this description. */
    private List<GridView> grids(StartTabActivity activity, String gridLayout) {
        ArrayList<View> found = new ArrayList<>();
        activity.findViewById(R.id.pager).findViewsWithText(found, gridLayout, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // Takes the first view whose content description contains the text; a missing tab throws
        // IndexOutOfBoundsException.
        ViewGroup layout = (ViewGroup) found.get(0);
        List<GridView> grids = new ArrayList<>();
        // Only direct GridView children count; grids nested deeper are not collected.
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof GridView) {
                grids.add((GridView) layout.getChildAt(i));
            }
        }
        return grids;
    }

    /** The categories of a grid, in cell order, as its tap listener holds them. */
    private List<?> items(GridView grid) {
        AdapterView.OnItemClickListener listener = grid.getOnItemClickListener();
        // Any listener other than these two types throws a ClassCastException, so only phrase and
        // quiz grids can be read.
        return listener instanceof PhrasesItemClickListener ? ((PhrasesItemClickListener) listener).items
                : ((QuizItemClickListener) listener).items;
    }

    /** Taps the category in that tab, past the tap debounce. */
    private void tap(StartTabActivity activity, String gridLayout, Category category) {
        // Advances the looper clock by two seconds first, so an earlier tap cannot fall within the
        // debounce window and be ignored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        for (GridView grid : grids(activity, gridLayout)) {
            List<?> items = items(grid);
            for (int p = 0; p < items.size(); p++) {
                if (category.equals(items.get(p))) {
                    // Passes the category's position as both position and id; the view is null
                    // since no cell view is needed.
                    grid.performItemClick(null, p, p);
                    shadowOf(Looper.getMainLooper()).idle();
                    return;
                }
            }
        }
        // Fails loudly when no grid in that tab holds the category, rather than passing with no
        // tap made.
        throw new AssertionError(category + " not shown in " + gridLayout);
    }

    @Test
    public void phrasesTabShowsTheCourseCategories() {
        StartTabActivity activity = start();
        List<Object> shown = new ArrayList<>();
        for (GridView grid : grids(activity, "PhrasesGridLayout")) {
            shown.addAll(items(grid));
        }
        // containsAll lets the screen show extra entries beyond the course categories.
        assertTrue(shown.containsAll(Arrays.asList(TestCourse.CATEGORIES)));
    }

    @Test
    public void lockedCategoryTapOpensTheShop() {
        StartTabActivity activity = start();
        tap(activity, "QuizGridLayout", TestCourse.LOCKED);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void newerCourseVersionStartsTheDownloadScreen() {
        StartTabActivity activity = start();
        PreferenceHelper prefs = new PreferenceHelper(activity);
        String key = new UniversalAppVerHelper().realmVersionKey(prefs.getTargetLanguage());
        // Stores a local course version of "1" under the key for the target language, and the next
        // line publishes "2" remotely. Since 2 is newer, the next tap is expected to start the
        // download screen.
        prefs.saveString("pref_universal_app_version_code", key, "1");
        FirebaseDatabase.getInstance().getReference("data/" + prefs.getTargetLanguage() + "/text/realm/universalAppVersionCode").setValue("2");

        tap(activity, "PhrasesGridLayout", TestCourse.FREE);

        Intent download = null;
        // Drains every started intent and keeps the last DownloadActivity one, since the tap may
        // start other screens as well.
        for (Intent i = shadowOf(activity).getNextStartedActivity(); i != null; i = shadowOf(activity).getNextStartedActivity()) {
            if (DownloadActivity.class.getName().equals(i.getComponent().getClassName())) {
                download = i;
            }
        }
        assertNotNull(download);
        // "reDownloadRealm" tells the download screen to fetch the course data again.
        assertEquals("reDownloadRealm", download.getStringExtra("key"));
    }

    @Test
    public void drawerItemOpensItsScreen() {
        StartTabActivity activity = start();
        ListView drawer = activity.findViewById(R.id.left_drawer);
        // The drawer position is the enum ordinal, so the drawer's rows must follow the order of
        // DrawerItem.
        drawer.performItemClick(null, DrawerItem.SETTINGS.ordinal(), 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void studyTabKeepsItsScrollPositionOverAPause() {
        StartTabActivity activity = start();
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        ScrollView study = activity.findViewById(R.id.study_scroll_view);
        study.scrollTo(0, 40);
        assertEquals(40, study.getScrollY());

        controller.pause();
        // Pausing must record the scroll offset of 40 for the study mode, so the offset can be
        // read back after the pause.
        assertEquals(40, activity.getScrollPosition(ActivityMode.STUDY));
    }
}
