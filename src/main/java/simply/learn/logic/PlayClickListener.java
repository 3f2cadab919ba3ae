package simply.learn.logic;

import android.view.View;

class PlayClickListener implements View.OnClickListener {
	final PhraseListAdapter adapter;

	PlayClickListener(PhraseListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// Offset -1 plays one step slower than the stored level.
		adapter.meaningPlayer.playPhrase(adapter.currentPhrase, -1);
	}
}
