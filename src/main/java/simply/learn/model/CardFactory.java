/*
 * Maps a UserProgress onto a new Card: rating becomes the ease factor, level the interval and
 * total score the count. The phrase is then linked to the new card.
 */
package simply.learn.model;

import simply.learn.language.store.UserProgress;

public class CardFactory {

    public Card createCard(UserProgress userProgress, Phrase phrase) {
        org.joda.time.DateTime jodaTime = new org.joda.time.DateTime(userProgress.getLastStudiedDate());
        Card card = new Card(phrase, userProgress.getCurrentRating(), userProgress.getCurrentLevel(),
                userProgress.getTotalScore(), jodaTime);
        phrase.setCard(card);
        return card;
    }
}
