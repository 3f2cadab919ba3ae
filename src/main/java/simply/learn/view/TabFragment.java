/*
 * Builds one tab of a tabbed screen from a tab-key argument: "0" lists phrase categories, "1"
 * lists quiz categories and "2" shows a card per learning track. newInstance stores the key,
 * onCreate reads it, and onCreateView, onPause and onResume each switch on it. The host activity
 * must implement BillingListener and ScrollStateRetainer; phrases-tab picks go to the first, and
 * each tab's scroll offset is saved to the second on pause and restored through posted runnables
 * on resume. A Realm instance is opened in onCreateView and closed in onStop.
 */
package simply.learn.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.realm.Realm;
import simply.learn.english.R;
import simply.learn.logic.GridAdapter;
import simply.learn.logic.QuizLauncher;
import simply.learn.logic.StudyCountHelper;
import simply.learn.logic.billing.PremiumCallback;
import simply.learn.logic.helper.DialogHelper;
import simply.learn.logic.helper.RealmHelper;
import simply.learn.logic.helper.UniversalAppVerHelper;
import simply.learn.logic.logging.Toaster;
import simply.learn.model.ActivityMode;
import simply.learn.model.Category;
import simply.learn.model.LearningTrack;
import simply.learn.model.LessonCategory;
import simply.learn.model.Phrase;
import simply.learn.model.PhraseContainer;

public class TabFragment extends Fragment implements PremiumCallback {

    /**
     * Host activity cast in onAttach; openPhrases forwards a tapped phrases category to it.
     */
    BillingListener billingListener;
    /**
     * Fragment argument representing the section number for a fragment.
     */
    private static final String ARG_SECTION_NUMBER = "key.tab.num";
    /**
     * Tab key read in onCreate; only "0", "1" and "2" are handled by the switches below.
     */
    private String tabNumber;
    /**
     * One adapter per track grid built in createCategoryView, appended each time that method runs;
     * refreshAdapters notifies all of them.
     */
    private List<GridAdapter> adapters = new ArrayList<>();
    long timestamp = 0;
    Realm realm;
    private RealmHelper realmHelper;
    private UniversalAppVerHelper appVerHelper;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Host activity cast in onAttach; it keeps one scroll offset per ActivityMode so a tab can
     * return to its place after a pause.
     */
    ScrollStateRetainer scrollStateRetainer;
    private ViewGroup container;
    /**
     * Scroll containers whose offsets are saved on pause: phraseScrollView is set by
     * createCategoryView and so serves both the phrases and quiz tabs, while studyScrollView is
     * set only in onResume.
     */
    ScrollView studyScrollView;
    ScrollView phraseScrollView;

    public TabFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;

        // Both casts run on attach so a host missing either interface fails at once rather than at
        // the first click or pause; the rethrow adds a message naming the host.
        try {
            this.billingListener = (BillingListener) context;
            this.scrollStateRetainer = (ScrollStateRetainer) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement BillingListener and ScrollStateRetainer!");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the key is "???", so onCreateView returns null and the pause and
        // resume switches do nothing.
        this.tabNumber = getArguments() != null ? getArguments().getString(ARG_SECTION_NUMBER) : "???";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.container = container;
        this.realm = Realm.getDefaultInstance();
        this.realmHelper = new RealmHelper();
        this.inflater = inflater;
        View rootView = null;

        // "0" and "1" share the category layout and differ only in click handling; "2" builds the
        // track cards.
        switch (tabNumber) {
            case "0":
                rootView = createPhrasesView(container);
                break;
            case "1":
                rootView = createQuizView(container);
                break;
            case "2":
                rootView = createStudyView(container);
                break;
        }

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The quiz tab reads phraseScrollView because createQuizView builds the same category
        // layout that sets it; each mode still keeps its own saved offset.
        switch (tabNumber) {
            case "0":
                scrollStateRetainer.saveScrollPosition(ActivityMode.PHRASES, phraseScrollView.getScrollY());
                break;
            case "1":
                scrollStateRetainer.saveScrollPosition(ActivityMode.QUIZ, phraseScrollView.getScrollY());
                break;
            case "2":
                scrollStateRetainer.saveScrollPosition(ActivityMode.STUDY, studyScrollView.getScrollY());
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        switch (tabNumber) {
            case "0":
                // The restoring runnables are posted to the view's queue so they run after pending
                // layout rather than inside onResume.
                phraseScrollView.post(new PhrasesScrollRunnable(this));
                break;
            case "1":
                phraseScrollView.post(new QuizScrollRunnable(this));
                break;
            case "2":
                // The study layout is the one createStudyView returned, so the position is
                // restored on the shown view and read from it on pause.
                final View rootView = getView();
                studyScrollView = (ScrollView) rootView.findViewById(R.id.study_scroll_view);
                studyScrollView.post(new StudyScrollRunnable(this));
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();
        realmHelper.closeRealm(realm);
    }

    private View createQuizView(final ViewGroup container) {
        return createCategoryView(container, ActivityMode.QUIZ);
    }

    final void checkSoundDownloads() {
        // Runs the free-sound check and then the paid-sound check, each on its own helper built
        // from the host activity.
        new UniversalAppVerHelper(getActivity()).checkFreeSound();
        new UniversalAppVerHelper(getActivity()).checkPaidSound();
    }

    /**
     * Makes every grid built so far redraw from its adapter, skipping null entries;
     * onPremiumChanged calls it.
     */
    public void refreshAdapters() {
        for (GridAdapter adapter : adapters) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Builds one card per track returned for this context and adds it to the card_layout list in
     * the order getTracksFor gives.
     */
    private View createStudyView(ViewGroup container) {
        final View rootView = inflater.inflate(R.layout.study_view, container, false);
        LinearLayout layout = (LinearLayout) rootView.findViewById(R.id.card_layout);
        List<LearningTrack> tracks = LearningTrack.getTracksFor((context));

        for (LearningTrack thisTrack : tracks) {
            Toaster.log("StartFragment", "Track name: " + thisTrack.name());
            final View cardView = inflater.inflate(R.layout.card_layout, layout, false);
            CardView cardHeader = (CardView) cardView.findViewById(R.id.card_view);
            cardHeader.setCardBackgroundColor(ContextCompat.getColor(getContext(), thisTrack.getColorRes()));

            // Locked tracks are drawn at about 26% opacity and a click clears the selection
            // instead of opening the track detail.
            if (thisTrack.isLocked((getActivity()))) {
                cardHeader.setAlpha(0.25882354f);
                cardHeader.setOnClickListener(new ClearSelectionClickListener(this));
            } else {
                cardHeader.setOnClickListener(new StudyDetailClickListener(this, thisTrack));
            }

            TextView title = (TextView) (cardHeader.findViewById(R.id.track_title));
            title.setText(getString(thisTrack.getTitleRes()));
            StudyCountHelper studyCountHelper = new StudyCountHelper(getContext(), thisTrack);
            TextView cardsDue = (TextView) (cardHeader.findViewById(R.id.cards_to_study));
            cardsDue.setText(studyCountHelper.getStudyLabel());
            layout.addView(cardHeader);
        }

        return rootView;
    }

    /**
     * Stores the tab key in the arguments bundle so onCreate can read it back; for example
     * newInstance("2") gives the study tab.
     */
    public static TabFragment newInstance(String tabNumber) {
        final TabFragment fragment = new TabFragment();
        final Bundle args = new Bundle();
        args.putString(ARG_SECTION_NUMBER, tabNumber);
        fragment.setArguments(args);
        return fragment;
    }

    private View createPhrasesView(final ViewGroup container) {
        return createCategoryView(container, ActivityMode.PHRASES);
    }

    void refreshRealm(final Realm realm) {
        appVerHelper = new UniversalAppVerHelper(getActivity());
        appVerHelper.checkRealmVersion(realm);
    }

    /**
     * Shared builder for the phrases and quiz tabs: one grid per track group from
     * LessonCategory.groupByTrack(false), each preceded by a subheader only when the group's track
     * is not null.
     */
    private View createCategoryView(ViewGroup container, ActivityMode mode) {
        final View rootView = inflater.inflate(R.layout.main, container, false);
        LinearLayout layout = (LinearLayout) rootView.findViewById(R.id.gridLayout);
        phraseScrollView = (ScrollView) rootView.findViewById(R.id.phrase_scroll_view);
        final Map<LearningTrack, List<Category>> categories = LessonCategory.groupByTrack(false);

        for (final Map.Entry<LearningTrack, List<Category>> entry : categories.entrySet()) {
            final View gridView = inflater.inflate(R.layout.gridview_layout, container, false);
            final LearningTrack thisTrack = entry.getKey();
            if (thisTrack != null) {
                final View subheadView = inflater.inflate(R.layout.phrases_subheader, container, false);
                TextView subhead = (TextView) subheadView.findViewById(R.id.textSeparator);
                subhead.setText(getString(thisTrack.getTitleRes()));
                layout.addView(subhead);
            }
            final ExpandableHeightGridView gridview = (ExpandableHeightGridView) gridView.findViewById(R.id.gridview);
            gridview.setExpanded(true);

            final List<Category> thisCategories = entry.getValue();
            final GridAdapter thisAdapter = new GridAdapter(getActivity(), thisCategories, thisTrack);
            gridview.setAdapter(thisAdapter);
            adapters.add(thisAdapter);

            // Use different click listeners for different
            // section contexts, i.e.:
            // * quiz: choose a category for quizzes
            // * phrases: show the phrases inside a category
            switch (mode) {
                case QUIZ:
                    gridview.setOnItemClickListener(new QuizItemClickListener(this, thisCategories));
                    layout.setContentDescription("QuizGridLayout");
                    break;
                case PHRASES:
                    gridview.setOnItemClickListener(new PhrasesItemClickListener(this, thisCategories));
                    layout.setContentDescription("PhrasesGridLayout");
                    break;
                // Only createQuizView and createPhrasesView call this private method, so STUDY is
                // never passed here.
                case STUDY:
                    // do nothing here
                    break;
            }

            layout.addView(gridview);
        }

        return rootView;
    }

    /**
     * An empty category opens an empty-favorites or empty-category dialog and does nothing else.
     * Otherwise "QUIZ" launches a quiz and "PHRASES" reports the category to the billing listener.
     * Any other mode is ignored, and the comparison is case-sensitive.
     */
    void onCategoryClicked(final Category category, final String mode) {
        // Phrases are loaded first so an empty category is caught before any quiz or phrases
        // action; FAVORITE is compared by identity.
        final PhraseContainer phrases = PhraseContainer.getInstance();
        final List<Phrase> thisPhrases = phrases.getPhrases(category, getActivity());
        Toaster.log("StartFragment", "mode: " + mode + " category: " + category);

        if (thisPhrases.isEmpty()) {
            if (category == LessonCategory.FAVORITE) {
                DialogHelper.noFavoritesDialog(getActivity()).show();
            } else {
                DialogHelper.notEnoughFailedDialog(getActivity()).show();
            }
        } else if (mode.equals("QUIZ")) {
            launchQuiz(category, thisPhrases);
        } else if (mode.equals("PHRASES")) {
            openPhrases(category);
        }
    }

    public void openPhrases(final Category category) {
        // Hands the category to the host activity, which decides how to open it.
        billingListener.onCategoryBought(category);
    }

    public void launchQuiz(final Category category, final List<Phrase> thisPhrases) {
        // The launcher receives only the number of phrases found in onCategoryClicked, not the
        // list itself.
        QuizLauncher launcher = new QuizLauncher(getActivity(), category, thisPhrases.size());
        launcher.launchQuiz();
    }

    @Override
    public void onPremiumChanged(boolean isPremium) {
        // The rating dialog appears only when premium turns on; the grids are refreshed in both
        // directions.
        if (isPremium) {
            DialogHelper.rateAfterUpgradeDialog(getActivity()).show();
        }

        refreshAdapters();
    }

    /**
     * Contract the host must meet; of its three callbacks, only onCategoryBought is called in this
     * class.
     */
    public interface BillingListener {

        void onCategoryOpened(final Category category);

        void onCategoryBought(final Category category);

        void onCategorySelected(final Category category);
    }

    /**
     * Contract the host must meet to keep one scroll offset per ActivityMode; this class only
     * saves offsets, while the posted scroll runnables are given the fragment.
     */
    public interface ScrollStateRetainer {
        void saveScrollPosition(ActivityMode mode, int position);
        int getScrollPosition(ActivityMode mode);
    }
}
