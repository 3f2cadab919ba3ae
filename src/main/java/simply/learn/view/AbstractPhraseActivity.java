package simply.learn.view;

import java.util.List;

import simply.learn.model.Category;
import simply.learn.model.Phrase;

public abstract class AbstractPhraseActivity extends ExpandableListBaseActivity {

    Category category;
    List<Phrase> phrases;

    protected abstract void isPhraseListEmpty();
}
