/*
 * Realm transaction that finds the progress record for the card's phrase and writes the card's
 * ease factor, interval, count and last review date into it. This reverses CardFactory's mapping.
 */
package simply.learn.model;

import simply.learn.language.store.UserProgress;

class CardRealmWriter implements io.realm.Realm.Transaction {
    final Card card;

    CardRealmWriter(Card card) {
        this.card = card;
    }

    @Override
    public void execute(io.realm.Realm realm) {
        UserProgress userProgress = card.phrase.findProgress(realm);
        userProgress.updateRating(card.eFactor);
        userProgress.updateLevel(card.interval);
        userProgress.updateScore(card.count);
        userProgress.updateLastStudied(card.lastReviewDate.toDate());
    }
}
