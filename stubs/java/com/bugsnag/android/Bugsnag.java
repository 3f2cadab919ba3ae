// Stand-in for the Bugsnag error reporter (com.bugsnag.android.Bugsnag): only notify(Throwable), which
// the app calls without starting Bugsnag. It keeps the reported errors in memory and sends nothing.
package com.bugsnag.android;

import java.util.ArrayList;
import java.util.List;

public final class Bugsnag {
    private static final List<Throwable> reported = new ArrayList<>();

    private Bugsnag() {
    }

    public static synchronized void notify(Throwable exception) {
        reported.add(exception);
    }
}
