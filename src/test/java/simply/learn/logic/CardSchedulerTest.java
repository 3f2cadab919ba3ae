/*
 * Traces CardScheduler's ease-factor arithmetic through easy, hard and bad ratings on plain cards.
 */
package simply.learn.logic;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import simply.learn.model.Card;
import simply.learn.model.QualityRating;

public class CardSchedulerTest {

    @Test
    public void ratingsMoveTheEaseFactorDownToItsFloor() {
        // Starting from ease 2.5, an easy answer yields interval 4 and raises the ease by 0.1 to
        // 2.6.
        Card card = new Card(null, 2.5f, 0, 0, null);

        CardScheduler.processAnswer(card, QualityRating.EASY_QUALITY);
        assertEquals(4, card.getInterval());
        assertEquals(2.6f, card.getEFactor(), 0.001f);

        // A hard rating lowers 2.6 by 0.14 to 2.46.
        CardScheduler.updateEaseFactor(card, QualityRating.HARD_QUALITY);
        assertEquals(2.46f, card.getEFactor(), 0.001f);

        // A bad rating from 1.4 would drop below 1.3, so the result is clamped at that floor.
        Card weak = new Card(null, 1.4f, 1, 3, null);
        CardScheduler.updateEaseFactor(weak, QualityRating.BAD_QUALITY);
        assertEquals(1.3f, weak.getEFactor(), 0.001f);
    }
}
