/*
 * Stores a quiz result of 7 for the free test course's category, then opens TrackProgressActivity.
 * The test checks that the track's group row in the expandable list shows its title and averaged
 * percent. It checks that the category's child row shows "7 / 10". It then checks that clicking
 * that row starts QuizDetailActivity for the same category.
 */
package simply.learn.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.realm.Realm;
import simply.learn.TestCourse;
import simply.learn.english.R;
import simply.learn.logic.realm.QuizStats;
import simply.learn.model.Category;
import simply.learn.model.LearningTrack;
import simply.learn.model.LessonCategory;

@RunWith(RobolectricTestRunner.class)
public class TrackProgressActivityTest {

    @Test
    public void storedQuizResultShowsInItsTrackAndOpensItsQuiz() {
        SplashActivity.isInitialized = true;
        // The Realm is left open here because QuizStats writes through it.
        Realm realm = TestCourse.install(RuntimeEnvironment.getApplication());
        Category category = TestCourse.FREE;
        new QuizStats(realm).recordAnswer(category, 7);

        TrackProgressActivity activity = Robolectric.setupActivity(TrackProgressActivity.class);
        ExpandableListView list = activity.findViewById(R.id.list);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        LearningTrack track = category.getGroup();
        // Group and child positions are looked up the same way the activity lists them, so the
        // test holds for whatever order the course has.
        int group = LearningTrack.getAvailableTracks(activity).indexOf(track);
        int child = LessonCategory.listForTrack(activity, track).indexOf(category);
        int categories = LessonCategory.listForTrack(activity, track).size();

        // A null convert view makes the adapter build a fresh row.
        View groupView = adapter.getGroupView(group, false, null, list);
        assertEquals(track.getTitle(activity), ((TextView) groupView.findViewById(R.id.trackText)).getText().toString());
        // The track percent is this category's 70% averaged over all of the track's categories,
        // with the unanswered ones counting as zero. For example, 4 categories give 70.0 / 4 =
        // 17.5%, and 3 give 23.33% after rounding to two decimals.
        String percent = new java.text.DecimalFormat("#.##").format(70.0 / categories) + "%";
        assertEquals(percent, ((TextView) groupView.findViewById(R.id.progressPercent)).getText().toString());
        View childView = adapter.getChildView(group, child, false, null, list);
        assertEquals("7 / 10", ((TextView) childView.findViewById(R.id.categoryScore)).getText().toString());

        childView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuizDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(category, started.getSerializableExtra("CATEGORY"));
    }
}
