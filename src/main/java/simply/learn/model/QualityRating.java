package simply.learn.model;

/**
 * How well a card was recalled. The interval factor is what CardScheduler adds to the card's ease
 * factor (SuperMemo 2 steps for grades 2 to 5).
 */
public enum QualityRating {

    /**
     * Ease 2.5 becomes 2.18 after BAD, 2.36 after HARD, stays after GOOD, 2.6 after EASY.
     */
    BAD_QUALITY(-0.32f),
    HARD_QUALITY(-0.14f),
    GOOD_QUALITY(0f),
    EASY_QUALITY(0.1f);

    private final float intervalFactor;

    QualityRating(float intervalFactor) {
        this.intervalFactor = intervalFactor;
    }

    public float getIntervalFactor() {
        return intervalFactor;
    }
}
