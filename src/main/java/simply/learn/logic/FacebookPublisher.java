/*
 * Posts a link share to Facebook, titled with the app name and carrying a message and the store
 * URI. The constructor wires a ShareDialog to a CallbackManager with FacebookPublishCallback,
 * starts a ProfileChangeTracker and restores any saved pending action. setMessage and
 * refreshMessage go through requestStatusPost, setPendingAction and runPendingAction to reach
 * postStatusUpdate. The host must forward onActivityResult, call saveState when saving its state
 * and call stopTracking when done.
 */
package simply.learn.logic;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.share.ShareApi;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import simply.learn.english.R;
import simply.learn.logic.analytics.TrackerProvider;

public class FacebookPublisher {
    private final String pendingActionKey = "PendingAction";

    private PendingAction pendingAction = PendingAction.NONE;
    private CallbackManager callbackManager;
    private ShareDialog shareDialog;
    private ProfileTracker profileTracker;
    Activity activity;
    private boolean canShare;
    private String message;

    /**
     * This field is set before the constructor body runs, so the shareDialog registration below
     * already sees this callback.
     */
    private FacebookCallback<Sharer.Result> facebookCallback =
            new FacebookPublishCallback(this);

    TrackerProvider trackerProvider;

    public FacebookPublisher(Activity activity, Bundle bundle, TrackerProvider trackerProvider) {
        this.activity = activity;
        this.shareDialog = new ShareDialog(activity);
        this.callbackManager = CallbackManager.Factory.create();
        this.trackerProvider = trackerProvider;
        shareDialog.registerCallback(callbackManager, facebookCallback);

        profileTracker = new ProfileChangeTracker(this);

        if (bundle != null) {
            String name = bundle.getString(pendingActionKey);
            // Restores the action name that saveState wrote under the same key.
            pendingAction = PendingAction.valueOf(name);
        }

        // When true, posting goes through the share dialog and needs no access token.
        canShare = ShareDialog.canShow(ShareLinkContent.class);

        message = defaultMessage();
    }

    private boolean hasPublishPermission() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        return accessToken != null && accessToken.getPermissions().contains("publish_actions");
    }

    private void requestStatusPost() {
        setPendingAction(PendingAction.POST_STATUS_UPDATE,
                canShare);
    }

    private void postStatusUpdate() {
        Profile profile = Profile.getCurrentProfile();

        ShareLinkContent linkContent = new ShareLinkContent.Builder()
                .setContentTitle(activity.getString(R.string.app_name))
                .setContentDescription(message)
                .setContentUrl(new StoreLinkOpener(activity).getMarketUri())
                .build();

        // The share dialog is tried first. Otherwise a direct ShareApi post needs a current
        // profile and publish_actions permission. If both fail, the post stays pending so the next
        // profile change retries it through ProfileChangeTracker.
        if (canShare) {
            shareDialog.show(linkContent);
        } else if (profile != null && hasPublishPermission()) {
            ShareApi.share(linkContent, facebookCallback);
        } else {
            pendingAction = PendingAction.POST_STATUS_UPDATE;
        }
    }

    @SuppressLint("StringFormatInvalid")
    private String defaultMessage() {
        return String.format(activity.getString(R.string.facebook_share),
                activity.getString(R.string.app_name));
    }

    final void runPendingAction() {
        PendingAction previouslyPendingAction = pendingAction;
        // Cleared before running, so a post that re-marks itself pending is not overwritten, and a
        // repeated profile change does not post twice.
        pendingAction = PendingAction.NONE;

        switch (previouslyPendingAction) {
            case POST_STATUS_UPDATE:
                postStatusUpdate();
                break;
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    public void stopTracking() {
        profileTracker.stopTracking();
    }

    public void saveState(Bundle buffer) {
        buffer.putString(pendingActionKey, pendingAction.name());
    }

    public void refreshMessage() {
        message = defaultMessage();
        requestStatusPost();
    }

    public void setMessage(String message) {
        this.message = message;
        requestStatusPost();
    }

    private void setPendingAction(PendingAction action, boolean allowNoToken) {
        // With no token and canShare false, the request is dropped, not stored: nothing posts and
        // pendingAction is unchanged.
        if (AccessToken.getCurrentAccessToken() != null || allowNoToken) {
            pendingAction = action;
            runPendingAction();
        }
    }


    enum PendingAction {
        NONE,
        POST_STATUS_UPDATE
    }
}
