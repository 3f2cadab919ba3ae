package simply.learn.logic.migration;

/**
 * Snapshot of one progress record's settings, taken before migration. Field names do not match the
 * UserProgress values they hold; see the constructor call in putSoundFile.
 */
public class SoundFileBackup {

    private boolean purchased;
    private float speed;
    private int repeatCount;
    private int startPosition;
    private org.joda.time.DateTime updatedAt;
    private boolean downloaded;
    private int endPosition;

    public SoundFileBackup(boolean purchased, float speed, int repeatCount, int startPosition, org.joda.time.DateTime updatedAt, boolean downloaded, int endPosition) {
        this.purchased = purchased;
        this.speed = speed;
        this.repeatCount = repeatCount;
        this.startPosition = startPosition;
        this.updatedAt = updatedAt;
        this.downloaded = downloaded;
        this.endPosition = endPosition;
    }

    public int getStartPosition() {
        return startPosition;
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    public org.joda.time.DateTime getUpdatedAt() {
        return updatedAt;
    }

    public int getEndPosition() {
        return endPosition;
    }

    public float getSpeed() {
        return speed;
    }

    /**
     * True when any field differs from its default: not purchased, speed 2.5, zero counts, no
     * last-studied date (null), not downloaded. For example, speed 2.5 with every other field at
     * its default gives false.
     */
    public boolean hasSettings() {
        if (purchased) {
            return true;
        } else if (speed != 2.5f) {
            return true;
        } else if (repeatCount != 0) {
            return true;
        } else if (startPosition != 0) {
            return true;
        } else if (updatedAt != null) {
            return true;
        } else if (downloaded) {
            return true;
        } else return endPosition != 0;

    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public boolean isPurchased() {
        return purchased;
    }

}
