/*
 * Handles taps on the phrase category list. After a one-second debounce it either sends the
 * category to the billing listener or opens it in phrase mode, then refreshes the owner's Realm
 * data and sound downloads.
 */
package simply.learn.view;

import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import simply.learn.logic.helper.ProductHelper;
import simply.learn.model.Category;
import simply.learn.model.LessonCategory;

class PhrasesItemClickListener implements AdapterView.OnItemClickListener {

    final TabFragment owner;
    final List<Category> items;

    PhrasesItemClickListener(TabFragment owner, List<Category> items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // A tap within 1000 ms of the last accepted tap is dropped; the timestamp is kept on the
        // owner, so the window is shared by listeners that read it.
        if (SystemClock.elapsedRealtime() - owner.timestamp < 1000){
            return;
        }
        owner.timestamp = SystemClock.elapsedRealtime();

        // Only ALL_PHRASES without a purchase goes to billing; every other category, and
        // ALL_PHRASES once purchased, opens directly.
        if (!new ProductHelper(owner.getActivity()).isPurchasedProduct() &&
                items.get(position).equals(LessonCategory.ALL_PHRASES)) {
            owner.billingListener.onCategorySelected(items.get(position));
        } else {
            Category category = items.get(position);
            owner.onCategoryClicked(category, "PHRASES");
        }
        owner.refreshRealm(owner.realm);
        owner.checkSoundDownloads();
    }
}
