/*
 * Plays the phrase at a fixed group position through the adapter's meaning player at offset -1,
 * one speed level below the stored one.
 */
package simply.learn.logic;

import android.view.View;

class PlayClickListener implements View.OnClickListener {
	final PhraseListAdapter adapter;
	final int position;

	PlayClickListener(PhraseListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.meaningPlayer.playPhrase(adapter.phrases.get(position), -1);
	}
}
