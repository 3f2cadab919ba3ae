package simply.learn.model;

public enum ActivityMode {

    PHRASES,
    QUIZ,
    STUDY;

    /**
     * The scroll position is stored on the shared enum constant, so setting it is seen by every
     * user of that mode.
     */
    private int scrollPosition;

    public int getScrollPosition() {
        return scrollPosition;
    }

    public void setScrollPosition(int scrollPosition) {
        this.scrollPosition = scrollPosition;
    }
}
