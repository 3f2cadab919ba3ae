/*
 * Searches an installed test course from the search screen's toolbar SearchView and reads the
 * matches straight from the list adapter. A query matching part of one phrase yields one group,
 * and an unknown word yields none.
 */
package simply.learn.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.ExpandableListAdapter;

import androidx.appcompat.widget.SearchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import simply.learn.TestCourse;
import simply.learn.english.R;
import simply.learn.model.Phrase;

@RunWith(RobolectricTestRunner.class)
public class SearchResultsActivityTest {

    @Test
    public void findsAPhraseByPartOfItsTextAndNoneForOtherText() {
        Context context = RuntimeEnvironment.getApplication();
        SplashActivity.isInitialized = true;
        // install returns a closeable handle that is closed at once; only the installed course
        // data is needed afterwards.
        TestCourse.install(context).close();
        SearchResultsActivity activity = Robolectric.buildActivity(SearchResultsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SearchView searchView = (SearchView) activity.toolbar.getMenu().findItem(R.id.search).getActionView();
        // The adapter is fetched once and read again after each query, so the test expects the
        // same adapter to reflect every new query.
        ExpandableListAdapter results = activity.getExpandableListView().getExpandableListAdapter();

        // Passing false sets the text without submitting it. The counts are read right after,
        // without idling the looper, so the filtering must finish within setQuery. Lowercase
        // "morgen" is expected to match "Guten Morgen", so matching ignores case and accepts part
        // of the text.
        searchView.setQuery("morgen", false);
        assertEquals(1, results.getGroupCount());
        assertEquals("Guten Morgen", ((Phrase) results.getGroup(0)).getTranslatedText());

        searchView.setQuery("Flughafen", false);
        assertEquals(0, results.getGroupCount());
    }
}
