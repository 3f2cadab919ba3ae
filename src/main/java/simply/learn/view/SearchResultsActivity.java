package simply.learn.view;

import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;

import java.util.ArrayList;

/**
 * Phrase screen whose action bar search view opens expanded and drives the search listeners.
 */
public class SearchResultsActivity extends AbstractPhraseActivity {

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(simply.learn.english.R.menu.main_activity_actions, menu);

        MenuItem mSearchMenuItem = menu.findItem(simply.learn.english.R.id.search);
        // Cast needs the menu item's action view to be the androidx SearchView, or this throws
        // ClassCastException.
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(mSearchMenuItem);
        // do not iconify the widget; expand it by default
        searchView.setIconified(false);
        searchView.setOnQueryTextListener(new SearchQueryTextListener(this));
        searchView.setOnCloseListener(new SearchCloseListener(this));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        // tracker may be null here, so screen tracking is skipped rather than failing the
        // resume.
        if (tracker != null) {
            tracker.trackScreen(getLocalClassName());
        }
    }

    @Override
    void loadPhrases() {
        // Starts the list empty instead of loading phrases, so results appear only after a query.
        phrases = new ArrayList<>();
    }
}
