package simply.learn.logic;

import simply.learn.model.Card;
import simply.learn.model.QualityRating;

/**
 * Implementation of a modified SuperMemo2 algorithm.
 */
public class CardScheduler {

    /**
     * Computes the next time on which a card will be reviewed.
     *
     * @param card the card to schedule
     * @param quality the new quality factor of this card, must be chosen from values defined in QualityRating
     */
    public static void scheduleReview(final Card card, final QualityRating quality) {
        // Capture the time once so the interval computation and the stored last review date agree.
        final org.joda.time.DateTime currentTime = org.joda.time.DateTime.now();
        int interval;

        // Learning-mode cards skip the ease formula and get fixed first intervals of 1 or 4.
        if (card.isLearningMode() && (quality == QualityRating.GOOD_QUALITY)) {
            interval = 1;
        } else if (card.isLearningMode() && (quality == QualityRating.EASY_QUALITY)) {
            interval = 4;
        } else if (quality == QualityRating.BAD_QUALITY) {
            // A bad rating resets the repetition count and brings the card back the next day,
            // whatever its mode.
            card.setCount(1);
            interval = 1;
        } else {
            interval = computeNextInterval(card, quality, currentTime);
        }

        card.setInterval(interval);
        card.setLastReviewDate(currentTime);
    }

    /**
     * Updates the easiness factor according to the SM formula.
     *
     * @param card the card to update
     * @param quality the new quality factor of this card, must be chosen from values defined in QualityRating
     */
    public static void updateEaseFactor(final Card card, final QualityRating quality) {
        // The ease factor never drops below 1.3; the rating's interval factor is added each answer
        // and may be negative.
        card.setEFactor(Math.max(1.3f, card.getEFactor() + quality.getIntervalFactor()));
    }

    /**
     * Updates the whole scheduling algorithm of a card with the rating provided.
     *
     * @param card the card to update
     * @param quality the new quality factor of this card, must be chosen from values defined in QualityRating
     */
    public static void processAnswer(final Card card, final QualityRating quality) {
        // Any card answered at least once leaves learning mode for good, since nothing here sets
        // it back.
        if (card.getCount() > 0) {
            card.setLearningMode(false);
        }

        // A bad answer on a card still learning changes nothing: no count, interval or ease
        // update.
        if (card.isLearningMode() && quality == QualityRating.BAD_QUALITY) {
            return;
        }

        // Count first, then schedule with the old ease factor, then update the ease; swapping the
        // last two changes the interval.
        card.incrementCount();
        scheduleReview(card, quality);
        updateEaseFactor(card, quality);
    }

    /**
     * Calculate the next interval that the card should be recalled and return it.
     *
     * @param card phrase's card
     * @param quality new quality rating
     * @param currentTime time of the current recall
     * @return new interval
     */
    private static int computeNextInterval(final Card card, final QualityRating quality,
                                           final org.joda.time.DateTime currentTime) {
        // Elapsed time runs from the stored last review to now; the card must already have a last
        // review date.
        final org.joda.time.Duration elapsed = new org.joda.time.Duration(card.getLastReviewDate(),
                currentTime);
        // spare time is a delay between the calculated and the real interval this card was seen last time.
        final float spareTime = Math.max(0, elapsed.getStandardDays() - card.getInterval());

        float interval = 0;

        switch (quality) {
            case BAD_QUALITY:
                // handled before call
                break;
            case HARD_QUALITY:
                // Hard grows slowly with a fixed factor: (4 + 2/4) * 1.2 = 5.4, rounded up to 6.
                interval = (card.getInterval() + spareTime / 4) * 1.2f;
                break;
            case GOOD_QUALITY:
                // Good uses the ease factor: (4 + 2/2) * 2.5 = 12.5, rounded up to 13.
                interval = (card.getInterval() + spareTime / 2) * card.getEFactor();
                break;
            case EASY_QUALITY:
                // Easy gets full spare credit and an extra 1.3: (4 + 2) * 2.5 * 1.3 = 19.5, so 20.
                interval = (card.getInterval() + spareTime) * card.getEFactor() * 1.3f;
                break;
        }

        // Rounding up keeps any positive result at least 1; the unreachable bad case would give 0.
        return (int) Math.ceil(interval);
    }
}
