/*
 * Phrase list screen for one category. loadPhrases titles the screen with the category's localized
 * name and takes that category's phrases from the shared phrase container. Each resume reports the
 * screen and category to the tracker when one exists.
 */
package simply.learn.view;

import simply.learn.logic.logging.Toaster;
import simply.learn.model.PhraseContainer;

public class PhraseActivity extends AbstractPhraseActivity {

    @Override
    public void onResume() {
        super.onResume();
        if (tracker != null) {
            tracker.trackCategoryScreen(getLocalClassName(), category);
        }
    }

    @Override
    protected void loadPhrases() {
        setTitle(category.getLocalizedName(this));

        Toaster.log("PhraseActivity", "Total phrases available: " + PhraseContainer.getInstance().size());
        phrases = PhraseContainer.getInstance().getPhrases(category, this);
        Toaster.log("PhraseActivity", "Loaded " + phrases.size() + " phrases");
    }
}
