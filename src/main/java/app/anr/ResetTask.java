/*
 * Runnable posted to the main thread; running it zeroes tick and clears anrDetected, marking the
 * main thread responsive.
 */
package app.anr;

public final class ResetTask implements Runnable {
    public final AnrWatchdog watchdog;

    public ResetTask(AnrWatchdog anrWatchdog) {
        this.watchdog = anrWatchdog;
    }

    @Override
    public final void run() {
        AnrWatchdog.setTick(this.watchdog, 0L);
        AnrWatchdog.setAnrDetected(this.watchdog, false);
    }
}
