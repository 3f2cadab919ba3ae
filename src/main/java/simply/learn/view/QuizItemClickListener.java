/*
 * Handles taps on the quiz category list with the same one-second debounce and the same refresh
 * after a tap as the phrase list, but with a different rule for sending categories to billing.
 */
package simply.learn.view;

import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import simply.learn.logic.helper.ProductHelper;
import simply.learn.model.Category;
import simply.learn.model.LessonCategory;

class QuizItemClickListener implements AdapterView.OnItemClickListener {

    final TabFragment owner;
    final List<Category> items;

    QuizItemClickListener(TabFragment owner, List<Category> items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (SystemClock.elapsedRealtime() - owner.timestamp < 1000){
            return;
        }
        owner.timestamp = SystemClock.elapsedRealtime();

        Category category = items.get(position);
        // There are three outcomes: ALL_PHRASES without a purchase goes to billing, any other
        // category whose isVisible returns true also goes to billing, and everything else,
        // including purchased ALL_PHRASES, opens in quiz mode.
        if (category.equals(LessonCategory.ALL_PHRASES) &&
                !new ProductHelper(owner.getActivity()).isPurchasedProduct()) {
            owner.billingListener.onCategorySelected(category);
        } else if (category.isVisible(owner.getActivity()) && !category.equals(LessonCategory.ALL_PHRASES)) {
            owner.billingListener.onCategorySelected(category);
        } else {
            owner.onCategoryClicked(category, "QUIZ");
        }
        owner.refreshRealm(owner.realm);
        owner.checkSoundDownloads();
    }
}
