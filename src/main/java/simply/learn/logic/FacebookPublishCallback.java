/*
 * Receives the outcome of a Facebook link share started by FacebookPublisher. A cancel is only
 * logged; an error is logged and shown in an alert on the publisher's activity; a success unlocks
 * the SOCIAL_MASTER badge.
 */
package simply.learn.logic;

import android.app.AlertDialog;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;

import simply.learn.english.R;
import simply.learn.logic.logging.Toaster;
import simply.learn.model.Badge;

class FacebookPublishCallback implements FacebookCallback<Sharer.Result> {

    final FacebookPublisher publisher;

    FacebookPublishCallback(FacebookPublisher publisher) {
        this.publisher = publisher;
    }

    @Override
    public void onCancel() {
        Toaster.log("FacebookPublisher", "Cancelled");
    }

    @Override
    public void onError(FacebookException error) {
        Toaster.log("FacebookPublisher", String.format("Error: %s", error.toString()));
        showError("Error", error.getMessage());
    }

    @Override
    public void onSuccess(Sharer.Result result) {
        Toaster.log("FacebookPublisher", "Success!");
        // Unlocking uses the publisher's activity and tracker provider, read from its
        // package-private fields when the share result arrives.
        Badge.SOCIAL_MASTER.unlock(publisher.activity, publisher, publisher.trackerProvider);
    }

    private void showError(String title, String msg) {
        new AlertDialog.Builder(publisher.activity)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(R.string.ok, null)
                .show();
    }
}
