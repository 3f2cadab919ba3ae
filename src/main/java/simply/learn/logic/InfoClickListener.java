package simply.learn.logic;

import android.view.View;

class InfoClickListener implements View.OnClickListener {
	final PhraseListAdapter adapter;

	InfoClickListener(PhraseListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// Uses the phrase id as the dialog id.
		adapter.activity.showDialog(adapter.currentPhrase.getId());
	}
}
