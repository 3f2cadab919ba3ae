/*
 * Hands the share click on to DialogHelper.shareBadgeResult, using the context, badge and
 * publisher captured at construction. The dialog and item arguments are not read, so every click
 * shares the same badge.
 */
package simply.learn.logic.helper;

import android.content.Context;
import android.content.DialogInterface;

import simply.learn.logic.FacebookPublisher;
import simply.learn.model.Badge;

/**
 * Share button; it shares the badge as ShareEarnedBadgeListener does.
 */
final class ShareBadgeListener implements DialogInterface.OnClickListener {
    final Context context;
    final Badge badge;
    final FacebookPublisher publisher;

    ShareBadgeListener(Context context, Badge badge, FacebookPublisher publisher) {
        this.context = context;
        this.badge = badge;
        this.publisher = publisher;
    }


    @Override
    public void onClick(DialogInterface dialog, int item) {
        DialogHelper.shareBadgeResult(this.context, this.badge, this.publisher);
    }
}
