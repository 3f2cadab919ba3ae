package simply.learn.logic;

import com.facebook.Profile;

/**
 * A Facebook profile tracker.
 */
class ProfileChangeTracker extends com.facebook.Q {

    /**
     * Any profile change re-runs the publisher's pending action.
     */
    final FacebookPublisher publisher;

    ProfileChangeTracker(FacebookPublisher publisher) {
        this.publisher = publisher;
    }

    @Override
    protected void a(Profile oldProfile, Profile newProfile) {
        this.publisher.runPendingAction();
    }
}
