/*
 * Background thread that detects a stalled main thread. Each pass it posts a ResetTask to the main
 * looper when the last one has run, adds the sleep to tick, then sleeps for the timeout. If tick
 * is still nonzero on waking, the main thread never ran the reset, so the listener is told once;
 * anrDetected blocks repeat reports until the main thread recovers. An interrupt hands the
 * exception to the interrupt handler and ends the thread.
 */
package app.anr;

import android.os.Debug;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AnrWatchdog extends Thread {
    public static final InterruptHandler DEFAULT_INTERRUPT_HANDLER = new DefaultInterruptHandler();
    /**
     * Five seconds as milliseconds, used when the bridging constructor is called without a
     * timeout.
     */
    public static final long TIMEOUT_MS = TimeUnit.SECONDS.toMillis(5);

    static {
        new Companion(null);
    }

    /**
     * Shared with the main thread, which clears it through ResetTask; while set, the current stall
     * is not reported again.
     */
    public volatile boolean anrDetected;
    public final Listener anrListener;
    public final Handler handler;
    public boolean ignoreDebugger;
    public InterruptHandler interruptHandler;
    public final Runnable resetTask;
    public final long timeoutMs;
    /**
     * Milliseconds slept since the main thread last ran ResetTask; zero means it has responded.
     * Written by both threads, hence volatile.
     */
    public volatile long tick;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public interface InterruptHandler {
        void onInterrupted(InterruptedException interruptedException);
    }

    public interface Listener {
        void onAnrDetected();
    }

    public AnrWatchdog(Listener listener, long timeoutMs) {
        Intrinsics.checkParameterIsNotNull(listener, "anrListener");
        this.anrListener = listener;
        this.timeoutMs = timeoutMs;
        this.interruptHandler = DEFAULT_INTERRUPT_HANDLER;
        // Bound to the main looper, so resetTask runs on the main thread and only when that thread
        // is free to process messages.
        this.handler = new Handler(Looper.getMainLooper());
        this.resetTask = new ResetTask(this);
    }

    // Kotlin default-argument bridge: bit 2 of mask means no timeout was passed.
    public AnrWatchdog(Listener listener, long timeoutMs, int mask, DefaultConstructorMarker marker) {
        this(listener, (mask & 2) != 0 ? TIMEOUT_MS : timeoutMs);
    }

    public final void setIgnoreDebugger(boolean ignoreDebugger) {
        this.ignoreDebugger = ignoreDebugger;
    }

    public static final void setTick(AnrWatchdog watchdog, long tick) {
        watchdog.tick = tick;
    }

    public static final void setAnrDetected(AnrWatchdog watchdog, boolean anrDetected) {
        watchdog.anrDetected = anrDetected;
    }

    @Override
    public void run() {
        boolean shouldPost;
        setName("|Lumora_ANR_WatchDog|");
        long sleepMs = this.timeoutMs;
        while (!isInterrupted()) {
            // A new reset is posted only after the previous one ran; while the main thread stays
            // blocked, tick grows, say 5000 then 10000, with no duplicate posts queued.
            shouldPost = this.tick == 0;
            this.tick += sleepMs;
            if (shouldPost) {
                this.handler.post(this.resetTask);
            }
            try {
                Thread.sleep(sleepMs);
                // A nonzero tick after a full sleep means the posted reset has not run, so the
                // main thread was stuck for at least one timeout.
                if (!(this.tick == 0 || this.anrDetected)) {
                    // With a debugger attached or awaited, the stall is only logged unless
                    // setIgnoreDebugger(true) was called; either way it is marked detected.
                    if (this.ignoreDebugger || (!Debug.isDebuggerConnected() && !Debug.waitingForDebugger())) {
                        this.anrListener.onAnrDetected();
                        sleepMs = this.timeoutMs;
                        this.anrDetected = true;
                    } else {
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append("An ANR was detected but ignored because the debugger is connected (you can prevent this with ");
                        stringBuilder.append("setIgnoreDebugger(true))");
                        Log.w("ANRWatchdog", stringBuilder.toString());
                        this.anrDetected = true;
                    }
                }
            } catch (InterruptedException e) {
                // An interrupt during sleep stops the watchdog for good: the handler is told and
                // run returns.
                this.interruptHandler.onInterrupted(e);
                return;
            }
        }
    }
}
