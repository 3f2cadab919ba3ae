/*
 * Opens the adapter activity's dialog for the phrase at a fixed group position, using that
 * phrase's id as the dialog id.
 */
package simply.learn.logic;

import android.view.View;

class InfoClickListener implements View.OnClickListener {
	final PhraseListAdapter adapter;
	final int position;

	InfoClickListener(PhraseListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.activity.showDialog(adapter.phrases.get(position).getId());
	}
}
