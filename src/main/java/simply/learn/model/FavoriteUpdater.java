package simply.learn.model;

import io.realm.Realm;

import simply.learn.language.store.UserProgress;

/**
 * Realm transaction that writes the phrase's favorite value through updateFinished on the stored
 * progress record.
 */
class FavoriteUpdater implements Realm.Transaction {

	final Phrase phrase;
	final boolean favorite;

	FavoriteUpdater(Phrase phrase, boolean favorite) {
		this.phrase = phrase;
		this.favorite = favorite;
	}

	@Override
	public void execute(Realm realm) {
		// This throws if no record has the phrase id, because findProgress can return null.
		UserProgress progress = phrase.findProgress(realm);
		progress.updateFinished(favorite);
	}
}
