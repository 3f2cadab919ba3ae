package simply.learn.logic;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * Tapping the single child row replays its group's phrase at offset 0, the stored speed.
 */
class PhraseChildClickListener implements ExpandableListView.OnChildClickListener {
	final PhraseListAdapter adapter;

	PhraseChildClickListener(PhraseListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
								int childPosition, long id) {
		adapter.phrasePlayer.playPhrase(adapter.phrases.get(groupPosition), 0);
		// Returning true marks the click as consumed.
		return true;
	}
}
