/*
 * Time span with an extra boolean flag fixed at construction; both bounds come unchanged from
 * TimeSpan.
 */
package app.event.span;

public final class ActiveSpan extends TimeSpan {
    public final boolean flagged;

    public ActiveSpan(long startTime, long endTime, boolean flagged) {
        super(startTime, endTime);
        this.flagged = flagged;
    }

    public final boolean getFlagged() {
        return this.flagged;
    }
}
