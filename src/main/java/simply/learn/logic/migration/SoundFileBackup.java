package simply.learn.logic.migration;

/**
 * Snapshot of one progress record's settings, taken before migration.
 */
public class SoundFileBackup {

    private boolean finished;
    private float rating;
    private int level;
    private int score;
    private org.joda.time.DateTime lastStudied;
    private boolean passed;
    private int attempts;

    public SoundFileBackup(boolean finished, float rating, int level, int score, org.joda.time.DateTime lastStudied, boolean passed, int attempts) {
        this.finished = finished;
        this.rating = rating;
        this.level = level;
        this.score = score;
        this.lastStudied = lastStudied;
        this.passed = passed;
        this.attempts = attempts;
    }

    public int getScore() {
        return score;
    }

    public int getLevel() {
        return level;
    }

    public org.joda.time.DateTime getLastStudied() {
        return lastStudied;
    }

    public int getAttempts() {
        return attempts;
    }

    public float getRating() {
        return rating;
    }

    /**
     * True when any field differs from its default: not finished, rating 2.5, zero counts, no
     * last-studied date (null), not passed. For example, rating 2.5 with every other field at
     * its default gives false.
     */
    public boolean hasSettings() {
        if (finished) {
            return true;
        } else if (rating != 2.5f) {
            return true;
        } else if (level != 0) {
            return true;
        } else if (score != 0) {
            return true;
        } else if (lastStudied != null) {
            return true;
        } else if (passed) {
            return true;
        } else return attempts != 0;

    }

    public boolean isPassed() {
        return passed;
    }

    public boolean isFinished() {
        return finished;
    }

}
