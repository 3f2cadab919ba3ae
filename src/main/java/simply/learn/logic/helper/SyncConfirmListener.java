package simply.learn.logic.helper;

import android.content.Context;
import android.content.DialogInterface;

import simply.learn.logic.FacebookPublisher;
import simply.learn.model.Badge;

/**
 * Dialog button that restarts the sync confirmation with the same badge and callback.
 */
final class SyncConfirmListener implements DialogInterface.OnClickListener {
    final Context context;
    final Badge model;
    final FacebookPublisher callback;

    SyncConfirmListener(Context context, Badge model, FacebookPublisher callback) {
        this.context = context;
        this.model = model;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int item) {
        DialogHelper.shareBadgeResult(this.context, this.model, this.callback);
    }
}
