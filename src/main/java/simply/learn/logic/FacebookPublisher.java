package simply.learn.logic;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.Profile;
import com.facebook.share.model.ShareLinkContent;

import simply.learn.english.R;
import simply.learn.logic.analytics.TrackerProvider;

/**
 * Shares a store link, keeping at most one pending post until it can run.
 */
public class FacebookPublisher {
    private final String pendingActionKey = "PendingAction";

    private PendingAction pendingAction = PendingAction.NONE;
    private com.facebook.k callbackManager;
    private com.facebook.share.widget.h shareDialog;
    private com.facebook.Q profileTracker;
    Activity activity;
    private boolean canShare;
    private String message;

    private com.facebook.p<com.facebook.share.q.a_2> facebookCallback =
            new FacebookPublishCallback(this);

    TrackerProvider trackerProvider;

    public FacebookPublisher(Activity activity, Bundle bundle, TrackerProvider trackerProvider) {
        this.activity = activity;
        this.shareDialog = new com.facebook.share.widget.h(activity);
        this.callbackManager = com.facebook.k.a_2.a();
        this.trackerProvider = trackerProvider;
        shareDialog.a(callbackManager, facebookCallback);

        profileTracker = new ProfileChangeTracker(this);

        // Restores a pending action saved by saveState; the stored name must be a PendingAction
        // constant.
        if (bundle != null) {
            String name = bundle.getString(pendingActionKey);
            pendingAction = PendingAction.valueOf(name);
        }

        // Checked once here; if the share dialog is unavailable, posting falls back to a token
        // with publish permission.
        canShare = com.facebook.share.widget.h.c(ShareLinkContent.class);

        message = defaultMessage();
    }

    private boolean hasPublishPermission() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        return accessToken != null && accessToken.j().contains("publish_actions");
    }

    private void requestStatusPost() {
        setPendingAction(PendingAction.POST_STATUS_UPDATE,
                canShare);
    }

    private void postStatusUpdate() {
        Profile profile = Profile.c();

        ShareLinkContent linkContent = new ShareLinkContent.a_2()
                .e(activity.getString(R.string.app_name))
                .d(message)
                .a(new StoreLinkOpener(activity).getMarketUri())
                .a();

        // The dialog path needs no login; the direct path needs a profile and publish permission;
        // otherwise the post waits for a profile change.
        if (canShare) {
            shareDialog.b(linkContent);
        } else if (profile != null && hasPublishPermission()) {
            com.facebook.share.o.a(linkContent, facebookCallback);
        } else {
            pendingAction = PendingAction.POST_STATUS_UPDATE;
        }
    }

    @SuppressLint("StringFormatInvalid")
    private String defaultMessage() {
        return String.format(activity.getString(R.string.facebook_share),
                activity.getString(R.string.app_name));
    }

    /**
     * Cleared before running so a post that fails to go out only re-queues itself once.
     */
    final void runPendingAction() {
        PendingAction previouslyPendingAction = pendingAction;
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
        profileTracker.b();
    }

    public void saveState(Bundle buffer) {
        buffer.putString(pendingActionKey, pendingAction.name());
    }

    public void refreshMessage() {
        message = defaultMessage();
        // Posts right away when sharing is possible.
        requestStatusPost();
    }

    public void setMessage(String message) {
        this.message = message;
        requestStatusPost();
    }

    private void setPendingAction(PendingAction action, boolean allowNoToken) {
        // Without a token the action runs only when the share dialog is allowed.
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
