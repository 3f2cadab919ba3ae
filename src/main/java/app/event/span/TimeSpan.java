/*
 * Immutable pair of start and end times. The constructor stores them as given, without checking
 * that the end is not before the start.
 */
package app.event.span;

public class TimeSpan {
    public final long endTime;
    public final long startTime;

    public TimeSpan(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public final long getEndTime() {
        return this.endTime;
    }

    public final long getStartTime() {
        return this.startTime;
    }
}
