package simply.learn.model;

public enum ActivityMode {

    PHRASES,
    QUIZ,
    STUDY;

    /**
     * Level is stored on the shared enum constant, so setting it is seen by every user of that
     * mode.
     */
    private int level;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
