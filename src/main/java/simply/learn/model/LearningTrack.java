/*
 * Lists the learning tracks, each with a title string, a color and whether it needs a purchase.
 * getTracksFor filters by target language and drops FAN_TRACK unless that language is romanized.
 * getAvailableTracks filters by purchase and drops premium tracks while the product has not been
 * bought. Both methods keep declaration order.
 */
package simply.learn.model;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import simply.learn.english.R;
import simply.learn.logic.helper.CultureHelper;
import simply.learn.logic.helper.ProductHelper;

public enum LearningTrack {

    BEGINNER_TRACK(R.string.beginnerTrack, R.color.skyblue500, false),
    TRAVELLER_BASICS_TRACK(R.string.travellerBasicTrack, R.color.deepPurple500, false),
    TRAVELLER_ADVANCED_TRACK(R.string.travellerAdvTrack, R.color.purple500, true),
    EXPERT_TRACK(R.string.expertTrack, R.color.pink500, true),
    FAN_TRACK(R.string.fan, R.color.red500, true);

    private int titleRes;
    private int colorRes;
    private boolean premium;

    LearningTrack(int titleRes, int colorRes, boolean premium) {
        this.titleRes = titleRes;
        this.colorRes = colorRes;
        this.premium = premium;
    }

    static List<LearningTrack> filterForUser(Language targetLanguage) {
        List<LearningTrack> filteredList = new ArrayList<>();
        for (LearningTrack item : values()) {
            // Example: for a non-romanized target language the other four tracks remain; for a
            // romanized one all five remain.
            if (item != FAN_TRACK || targetLanguage.isRomanized()) {
                filteredList.add(item);
            }
        }
        return filteredList;
    }

    /**
     * Returns null for any value outside 0 to 4, so callers must handle a missing track.
     */
    public static LearningTrack fromOrdinal(int track) {
        for (LearningTrack learningTrack : values()) {
            if (learningTrack.ordinal() == track) {
                return learningTrack;
            }
        }
        return null;
    }

    public static List<LearningTrack> getTracksFor(Context context) {
        return filterForUser(CultureHelper.getTargetCulture(context));
    }

    public int getTitleRes() {
        return titleRes;
    }

    /**
     * Free tracks are never locked and skip the purchase lookup through short-circuit evaluation.
     */
    public boolean isLocked(Activity activity) {
        return premium && !new ProductHelper(activity).isPurchasedProduct();
    }

    /**
     * Does not apply the language filter, so FAN_TRACK appears here whenever it is unlocked.
     */
    public static List<LearningTrack> getAvailableTracks(Activity activity) {
        List<LearningTrack> availableTracks = new ArrayList<>();
        for (LearningTrack item : values()) {
            if (!item.isLocked(activity)) {
                availableTracks.add(item);
            }
        }
        return availableTracks;
    }

    public String getTitle(Context context) {
        return context.getString(titleRes);
    }

    public int getColorRes() {
        return colorRes;
    }
}
