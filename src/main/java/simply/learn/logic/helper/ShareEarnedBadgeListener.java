/*
 * Keeps the context, badge and publisher given at construction. On any click of its dialog button,
 * it passes all three to DialogHelper.shareBadgeResult, the same call ShareBadgeListener makes.
 * The dialog and item arguments are not read.
 */
package simply.learn.logic.helper;

import android.content.Context;
import android.content.DialogInterface;

import simply.learn.logic.FacebookPublisher;
import simply.learn.model.Badge;

/**
 * Dialog button that shares the earned badge through the publisher.
 */
final class ShareEarnedBadgeListener implements DialogInterface.OnClickListener {
    final Context context;
    final Badge badge;
    final FacebookPublisher publisher;

    ShareEarnedBadgeListener(Context context, Badge badge, FacebookPublisher publisher) {
        this.context = context;
        this.badge = badge;
        this.publisher = publisher;
    }

    @Override
    public void onClick(DialogInterface dialog, int item) {
        DialogHelper.shareBadgeResult(this.context, this.badge, this.publisher);
    }
}
