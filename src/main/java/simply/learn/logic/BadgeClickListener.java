/*
 * Handles a tap on a badge cell, reading the adapter's activity at click time. An unlocked badge
 * opens a share dialog using the activity's Facebook publisher; a locked one opens its details
 * dialog.
 */
package simply.learn.logic;

import android.view.View;

import simply.learn.logic.helper.DialogHelper;
import simply.learn.model.Badge;

class BadgeClickListener implements View.OnClickListener {
    final BadgeAdapter adapter;
    final Badge badge;

    BadgeClickListener(BadgeAdapter adapter,
                       Badge badge) {
        this.adapter = adapter;
        this.badge = badge;
    }

    @Override
    public void onClick(View view) {
        if (badge.isUnlocked(adapter.activity)) {
            DialogHelper.badgeShareDialog(adapter.activity,
                    badge,
                    adapter.activity.getPublisher()).show();
        } else {
            DialogHelper.badgeDetailsDialog(adapter.activity,
                    badge).show();
        }
    }
}
