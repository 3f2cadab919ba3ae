package simply.learn.view;

import androidx.appcompat.widget.SearchView;

/**
 * Closing the search view leaves the search screen.
 */
class SearchCloseListener implements SearchView.OnCloseListener {

    final SearchResultsActivity activity;

    SearchCloseListener(SearchResultsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onClose() {
        activity.finish();
        return false;
    }
}
