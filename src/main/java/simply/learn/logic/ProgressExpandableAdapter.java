/*
 * Backs an expandable progress list with one group per available learning track and one child per
 * category of that track. Group rows show the track title and its percent of correct answers;
 * child rows show "score / 10" and open the quiz detail screen on tap. getGroupView reloads the
 * correct counts from QuizStats into scoresByCategory, which calculateProgressPercent and
 * getChildView then read. Positions map to tracks through LearningTrack.fromOrdinal and to
 * categories through LessonCategory.listForTrack.
 */
package simply.learn.logic;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import io.realm.Realm;

import simply.learn.english.R;
import simply.learn.logic.helper.CultureHelper;
import simply.learn.logic.logging.Toaster;
import simply.learn.logic.realm.QuizStats;
import simply.learn.model.Category;
import simply.learn.model.LearningTrack;
import simply.learn.model.LessonCategory;

public class ProgressExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * Package-private so CategoryClickListener can start the quiz screen from it.
     */
    Activity activity;
    private LayoutInflater inflater;
    private ParentLayoutTinter itemStyler;
    /**
     * Null until getGroupView first runs, so child rows rely on a group view having been built
     * before them.
     */
    private Map<Category, Integer> scoresByCategory;
    private Realm realm;

    public ProgressExpandableAdapter(Activity activity, Realm realm) {
        this.activity = activity;
        this.itemStyler = new ParentLayoutTinter(activity);
        this.realm = realm;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        inflater = LayoutInflater.from(activity);

        // Recycled rows are reused, and the text and click listener below are set on each bind so
        // they match the current category.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.progress_detail_item, parent, false);
        }
        // Group position is taken as the track ordinal and child position as an index into that
        // track's category list.
        LearningTrack track = LearningTrack.fromOrdinal(groupPosition);
        List<Category> categories = LessonCategory.listForTrack(activity, track);
        Category category = categories.get(childPosition);
        TextView nameText = (TextView) convertView.findViewById(R.id.categoryText);
        TextView scoreText = (TextView) convertView.findViewById(R.id.categoryScore);
        nameText.setText(category.getLocalizedName(activity));
        int defaultScore = 0;
        Integer storedScore = scoresByCategory.get(category);
        Integer score = storedScore != null ? storedScore : defaultScore;
        // Scores are shown against a fixed 10, the same per-category maximum that
        // calculateProgressPercent uses.
        int maxQuestions = 10;
        String scoreAsFraction = score + " / " + maxQuestions;
        scoreText.setText(scoreAsFraction);
        convertView.setOnClickListener(new CategoryClickListener(this, category));
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        LearningTrack track = LearningTrack.fromOrdinal(groupPosition);
        return LessonCategory.listForTrack(activity, track).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public int getGroupCount() {
        return LearningTrack.getAvailableTracks(activity).size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        inflater = LayoutInflater.from(activity);

        // Group rows are inflated fresh each time; convertView is not reused.
        View progressItem = inflater.inflate(R.layout.progress_item, parent, false);

        TextView textView = (TextView) progressItem.findViewById(R.id.trackText);
        TextView progressPercent = (TextView) progressItem.findViewById(R.id.progressPercent);

        LearningTrack track = LearningTrack.fromOrdinal(groupPosition);
        Toaster.log("StartTabActivity: ", "groupView category: " + track.getTitle(activity));
        Toaster.log("StartTabActivity: ", "groupView getTargetCulture: " + new CultureHelper().getTargetCulture(activity));
        // The fan track collapses to an empty View when the target culture is not romanized,
        // returning before scores are reloaded.
        if (track == LearningTrack.FAN_TRACK && !new CultureHelper().getTargetCulture(activity).isRomanized()) {
            return new View(activity);
        }
        itemStyler.tintParentLayout(progressItem, isExpanded);

        QuizStats quizStats = new QuizStats(realm);
        this.scoresByCategory = quizStats.getCorrectCounts();

        textView.setText(track.getTitle(activity));
        // Formats with the default locale's symbols and at most two decimals, e.g. 33.333 shows as
        // "33.33" and 50.0 as "50".
        DecimalFormat df = (DecimalFormat) NumberFormat.getNumberInstance(Locale.getDefault());
        df.applyPattern("#.##");
        progressPercent.setText(df.format(calculateProgressPercent(track)) + "%");
        return progressItem;
    }

    /**
     * Sums stored scores and divides by 10 per category, e.g. scores 10, 5 and a missing one give
     * 15 / 30 * 100 = 50.0. A track with no categories divides 0.0 by 0.0, which gives NaN.
     */
    private double calculateProgressPercent(LearningTrack track) {
        double progressCount = 0;
        double totalMaximum = 0;
        List<Category> categories = LessonCategory.listForTrack(activity, track);
        for (Category cat : categories) {
            int defaultScore = 0;
            Integer storedScore = scoresByCategory.get(cat);
            int score = storedScore != null ? storedScore : defaultScore;
            progressCount += score;
            totalMaximum += 10;
        }
        return (progressCount / totalMaximum) * 100;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Taps are handled by the CategoryClickListener set on each child row.
        return false;
    }
}
