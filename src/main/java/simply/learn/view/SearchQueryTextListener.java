package simply.learn.view;

import androidx.appcompat.widget.SearchView;

import simply.learn.model.PhraseContainer;

/**
 * Lists the phrases whose text holds the typed query, as the user types.
 */
class SearchQueryTextListener implements SearchView.OnQueryTextListener {

    final SearchResultsActivity activity;

    SearchQueryTextListener(SearchResultsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        activity.phrases = PhraseContainer.getInstance().searchPhrases(newText);
        activity.phraseAdapter.setPhrases(activity.phrases);
        activity.phraseAdapter.notifyDataSetChanged();
        return true;
    }
}
