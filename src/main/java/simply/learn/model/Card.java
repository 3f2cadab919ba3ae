/*
 * Holds one phrase's spaced-repetition state: ease factor, interval, repetition count and last
 * review date, plus a learning-mode flag that starts as true. CardFactory builds a card from a
 * UserProgress record and links it back to its phrase. writeTo saves the four values back to that
 * record in a Realm transaction run by CardRealmWriter. The fields are package-visible so that
 * writer can read them directly.
 */
package simply.learn.model;

import simply.learn.logic.AppSettings;

public class Card {
    float eFactor;
    int interval;
    int count;
    org.joda.time.DateTime lastReviewDate;
    Phrase phrase;

    /**
     * This flag is not stored: writeTo never saves it, and the copy constructor does not copy it.
     */
    private boolean learningMode = true;

    public Card(Phrase phrase, float ef, int interval, int repetition, org.joda.time.DateTime date) {
        this.phrase = phrase;
        this.eFactor = ef;
        this.interval = interval;
        this.count = repetition;
        this.lastReviewDate = date;
    }

    public void incrementCount() {
        count++;
    }
    public boolean isLearningMode() {
        return learningMode;
    }

    @Override
    public String toString() {
        return "Card{" +
                ", eFactor=" + eFactor +
                ", interval=" + interval +
                ", count=" + count +
                ", lastReviewDate=" + lastReviewDate +
                ", phrase=" + phrase +
                ", isLearningMode=" + learningMode +
                '}';
    }

    /**
     * executeTransaction runs the writer synchronously; the card must have a phrase, because the
     * writer looks up progress through it.
     */
    public void writeTo(io.realm.Realm realm) {
        realm.executeTransaction(new CardRealmWriter(this));
    }

    public String getPhraseText(AppSettings appSettings) {
        return appSettings.getPhraseText(phrase, false);
    }

    public int getInterval() {
        return interval;
    }

    public org.joda.time.DateTime getLastReviewDate() {
        return lastReviewDate;
    }

    public Phrase getPhrase() {
        return phrase;
    }

    public String getPhraseLabel(AppSettings appSettings) {
        return appSettings.getLabel(phrase);
    }

    public float getEFactor() {
        return eFactor;
    }

    public void setEFactor(float eFactor) {
        this.eFactor = eFactor;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public int getCount() {
        return count;
    }

    public void setLastReviewDate(org.joda.time.DateTime lastReviewDate) {
        this.lastReviewDate = lastReviewDate;
    }

    /**
     * Copies the four scheduling values but leaves phrase null and learningMode at its default of
     * true, so a copy cannot be passed to writeTo.
     */
    public Card(Card card) {
        this.eFactor = card.getEFactor();
        this.interval = card.getInterval();
        this.count = card.getCount();
        this.lastReviewDate = card.getLastReviewDate();
        this.phrase = null;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setLearningMode(boolean learningMode) {
        this.learningMode = learningMode;
    }
}
