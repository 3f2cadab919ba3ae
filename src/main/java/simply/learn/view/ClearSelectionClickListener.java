/*
 * Clears the owning tab's category choice on tap by reporting a null category to its billing
 * listener, then refreshes the owner's Realm view.
 */
package simply.learn.view;

import android.view.View;

class ClearSelectionClickListener implements View.OnClickListener {

    final TabFragment owner;

    ClearSelectionClickListener(TabFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

        owner.billingListener.onCategorySelected(null);
        owner.refreshRealm(owner.realm);
    }
}
