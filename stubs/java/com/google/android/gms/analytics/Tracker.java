// Stand-in for Google Analytics' Tracker (com.google.android.gms.analytics.Tracker): keeps the
// tracking id it was made with; the app sends nothing through it.
package com.google.android.gms.analytics;

public class Tracker {
    private final String trackingId;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }
}
