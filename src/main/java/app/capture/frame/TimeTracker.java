/*
 * Tracks the total and background time of a session using timestamps stored in Storage, so this
 * object holds no state of its own. setStartTime marks the start of a background period.
 * pauseTimers closes an open period by adding its length to the stored background duration.
 * resetTimers starts a new session with no background time, and buildTimeInfo combines the stored
 * values into total and foreground durations.
 */
package app.capture.frame;

import app.context.Storage;

public final class TimeTracker {

    /**
     * Overwrites any open start, so calling this twice without pauseTimers in between drops the
     * earlier part of that period.
     */
    public final void setStartTime() {
        Storage.instance.setBackgroundStartTime(System.currentTimeMillis());
    }

    /**
     * Sets a new session start and clears both background values, so background time from an
     * earlier session never carries over.
     */
    public final void resetTimers() {
        Storage.instance.setSessionStartTime(System.currentTimeMillis());
        Storage.instance.clearBackgroundStartTime();
        Storage.instance.clearBackgroundDuration();
    }

    public final void pauseTimers() {
        final Long backgroundStartTime = Storage.instance.getBackgroundStartTime();
        // With no open period this does nothing, which makes repeated calls harmless.
        if (backgroundStartTime != null) {
            final long longValue = backgroundStartTime;
            final Long backgroundDuration = Storage.instance.getBackgroundDuration();
            // Example: a period started at 1000 with a stored duration of 500 and a current time
            // of 4000 gives 4000 - 1000 + 500 = 3500. Clearing the start afterwards keeps a second
            // call from adding the same span again.
            Storage.instance.setBackgroundDuration(System.currentTimeMillis() - longValue + ((backgroundDuration != null) ? backgroundDuration.longValue() : 0L));
            Storage.instance.clearBackgroundStartTime();
        }
    }

    /**
     * An open background period is counted up to now without being closed, so this method reads
     * Storage but never changes it.
     */
    public final TimeInfo buildTimeInfo() {
        final Long backgroundDuration = Storage.instance.getBackgroundDuration();
        long longValue = (backgroundDuration != null) ? backgroundDuration.longValue() : 0L;
        final Long backgroundStartTime = Storage.instance.getBackgroundStartTime();
        if (backgroundStartTime != null) {
            longValue += System.currentTimeMillis() - backgroundStartTime;
        }
        final long currentTimeMillis = System.currentTimeMillis();
        final Long sessionStartTime = Storage.instance.getSessionStartTime();
        // Example: a session start of 0, a current time of 10000, a stored background duration of
        // 3000 and an open period begun at 8000 give a total of 10000 and a foreground time of
        // 10000 - 5000 = 5000. Returns null when no session start is stored.
        return (sessionStartTime != null) ? new TimeInfo(currentTimeMillis - sessionStartTime, currentTimeMillis - sessionStartTime - longValue) : null;
    }

    /**
     * Value holder for one buildTimeInfo result, with equality and hash based on both durations.
     */
    public static final class TimeInfo {

        public final long durationTotal;
        public final long durationInForeground;

        public TimeInfo(final long durationTotal, final long durationInForeground) {
            this.durationTotal = durationTotal;
            this.durationInForeground = durationInForeground;
        }

        public final long getDurationTotal() {
            return this.durationTotal;
        }

        public final long getDurationInForeground() {
            return this.durationInForeground;
        }

        @Override
        public boolean equals(final Object o) {
            if (this == o) {
                return true;
            }
            if (o instanceof TimeInfo) {
                final TimeInfo timeInfo = (TimeInfo) o;
                if (this.durationTotal == timeInfo.durationTotal) {
                    if (this.durationInForeground == timeInfo.durationInForeground) {
                        return true;
                    }
                }
            }
            return false;
        }

        @Override
        public int hashCode() {
            return Long.valueOf(this.durationTotal).hashCode() * 31 + Long.valueOf(this.durationInForeground).hashCode();
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder();
            sb.append("TimeInfo(durationTotal=");
            sb.append(this.durationTotal);
            sb.append(", durationInForeground=");
            sb.append(this.durationInForeground);
            sb.append(")");
            return sb.toString();
        }
    }
}
