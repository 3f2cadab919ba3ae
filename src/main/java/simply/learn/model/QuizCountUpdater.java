/*
 * Realm transaction that writes the phrase's current in-memory quiz count to its progress record
 * through updateAttempts.
 */
package simply.learn.model;

import io.realm.Realm;

import simply.learn.language.store.UserProgress;

class QuizCountUpdater implements Realm.Transaction {

	final Phrase phrase;

	QuizCountUpdater(Phrase phrase) {
		this.phrase = phrase;
	}

	@Override
	public void execute(Realm realm) {
		UserProgress progress = phrase.findProgress(realm);
		progress.updateAttempts(phrase.quizCount);
	}
}
