package simply.learn.model;

import io.realm.Realm;

import simply.learn.language.store.UserProgress;

/**
 * Realm transaction that writes the flag through updatePassed on the stored progress record.
 */
class FailedUpdater implements Realm.Transaction {

	final Phrase phrase;
	final boolean failed;

	FailedUpdater(Phrase phrase, boolean failed) {
		this.phrase = phrase;
		this.failed = failed;
	}

	@Override
	public void execute(Realm realm) {
		UserProgress progress = phrase.findProgress(realm);
		progress.updatePassed(failed);
	}
}
