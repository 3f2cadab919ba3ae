/*
 * Lets callers obtain a Tracker without knowing which implementation backs it.
 */
package simply.learn.logic.analytics;

public interface TrackerProvider {

    Tracker getTracker();
}
