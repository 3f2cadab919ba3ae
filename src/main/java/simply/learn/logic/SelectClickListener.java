/*
 * Toggles the favorite state of the phrase at a fixed position: the view's selected state is
 * flipped and the new value is stored through the adapter's Realm.
 */
package simply.learn.logic;

import android.view.View;

import simply.learn.model.Phrase;

class SelectClickListener implements View.OnClickListener {
	final PhraseListAdapter adapter;
	final int position;

	SelectClickListener(PhraseListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Phrase phrase = adapter.phrases.get(position);
		if (v.isSelected()) {
			v.setSelected(false);
			phrase.updateFavorite(false, adapter.realm);
		} else {
			v.setSelected(true);
			phrase.updateFavorite(true, adapter.realm);
		}
	}
}
