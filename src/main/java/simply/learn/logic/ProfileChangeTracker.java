/*
 * Reruns the publisher's pending action whenever the current Facebook profile changes, so a post
 * deferred for lack of login proceeds once a profile appears.
 */
package simply.learn.logic;

import com.facebook.Profile;
import com.facebook.ProfileTracker;

/**
 * A Facebook profile tracker.
 */
class ProfileChangeTracker extends ProfileTracker {

    final FacebookPublisher publisher;

    ProfileChangeTracker(FacebookPublisher publisher) {
        this.publisher = publisher;
    }

    @Override
    protected void onCurrentProfileChanged(Profile oldProfile, Profile newProfile) {
        this.publisher.runPendingAction();
    }
}
