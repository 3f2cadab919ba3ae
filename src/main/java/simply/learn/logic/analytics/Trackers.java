package simply.learn.logic.analytics;

/**
 * The Google Analytics tracker kinds MyApplication keeps, and the id of the global one.
 */
public class Trackers {

    public enum TrackerType {
        APP_TRACKER,
        GLOBAL_TRACKER
    }

    /**
     * Holds the same value as FirebaseTracker.trackingId; both names give one id.
     */
    public static final String GLOBAL_TRACKER_ID = FirebaseTracker.trackingId;
}
