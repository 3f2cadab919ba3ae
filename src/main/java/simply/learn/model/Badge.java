/*
 * Defines the achievement badges, each with its title, description and earned-message strings,
 * active and inactive icons, and a preference key. Whether a badge is earned is stored only in
 * PromoPreferences under that key: isUnlocked reads it, and getIcon uses it to choose the active
 * or inactive drawable. unlock is the only method here that sets the flag; it then records an
 * analytics event and shows the earned dialog. unlockFromProfile only resolves a publisher first
 * and then delegates to unlock.
 */
package simply.learn.model;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import simply.learn.english.R;
import simply.learn.logic.FacebookPublisher;
import simply.learn.logic.PromoPreferences;
import simply.learn.logic.PublisherProvider;
import simply.learn.logic.analytics.TrackerProvider;
import simply.learn.logic.helper.DialogHelper;

public enum Badge {
    MASTER_MIND(R.string.badgeMasterMind, R.string.badgeMastermindText,
            R.string.badgeMastermindEarned, R.drawable.badge_mastermind,
            R.drawable.badge_mastermind_inactive, "pref_mastermind_badge"),

    QUIZ_MASTER(R.string.badgeQuizMaster, R.string.badgeQuizMasterText,
            R.string.badgeQuizMasterEarned, R.drawable.badge_quizmaster,
            R.drawable.badge_quizmaster_inactive, "pref_quizmaster_badge"),

    SOCIAL_MASTER(R.string.badgeSocialMaster, R.string.badgeSocialMasterText,
            R.string.badgeSocialMasterEarned, R.drawable.badge_socialmaster,
            R.drawable.badge_socialmaster_inactive, "pref_socialmaster_badge"),

    PHRASE_MASTER(R.string.badgePhraseMaster, R.string.badgePhraseMasterText,
            R.string.badgePhraseMasterEarned, R.drawable.badge_phrasemaster,
            R.drawable.badge_phrasemaster_inactive, "pref_phrasemaster_badge"),

    PHRASE_GRANDMASTER(R.string.badgePhraseGrandmaster, R.string.badgePhraseGrandmasterText,
            R.string.badgePhraseGrandmasterEarned, R.drawable.badge_phrasegrandmaster,
            R.drawable.badge_phrasegrandmaster_ina, "pref_phrasegradmaster_badge");

    private int titleRes;
    private int descriptionRes;
    private int earnedRes;
    private int drawableRes;
    private int inactiveDrawableRes;
    /**
     * Preference key that holds the unlocked flag; each badge needs its own key, or two badges
     * would share one state.
     */
    private String prefKey;

    Badge(int titleRes, int descriptionRes, int earnedRes, int drawableRes,
          int inactiveDrawableRes, String prefKey) {
        this.titleRes = titleRes;
        this.descriptionRes = descriptionRes;
        this.earnedRes = earnedRes;
        this.drawableRes = drawableRes;
        this.inactiveDrawableRes = inactiveDrawableRes;
        this.prefKey = prefKey;
    }

    private void saveUnlock(Context context) {
        new PromoPreferences(context).markBadge(prefKey);
    }

    public int getEarnedTextRes() {
        return earnedRes;
    }

    /**
     * Reads the preference on every call, so the icon follows the saved state with no caching.
     */
    public Drawable getIcon(Context context) {
        if (isUnlocked(context)) {
            return getActiveIcon(context);
        } else {
            return getInactiveIcon(context);
        }
    }

    public Drawable getActiveIcon(Context context) {
        return ContextCompat.getDrawable(context, drawableRes);
    }

    public Drawable getInactiveIcon(Context context) {
        return ContextCompat.getDrawable(context, inactiveDrawableRes);
    }

    public String getDescription(Context context) {
        return context.getString(descriptionRes);
    }

    public String getTitle(Context context) {
        return context.getString(titleRes);
    }

    public boolean isUnlocked(Context context) {
        return new PromoPreferences(context).isBadgeSet(prefKey);
    }

    public int getTitleResId() {
        return titleRes;
    }

    public boolean unlock(Context context, FacebookPublisher publisher, TrackerProvider trackerProvider) {
        // Returns false without saving when the badge is already unlocked, so the event and dialog
        // happen only once. It also returns false when no tracker is given, in which case nothing
        // is recorded and the badge stays locked.
        if (isUnlocked(context) || trackerProvider == null) {
            return false;
        }
        saveUnlock(context);
        // The event label is the enum constant name, for example "QUIZ_MASTER".
        trackerProvider.getTracker().trackEventWithLabel("badge", "unlockBadge", name());
        DialogHelper.badgeEarnedDialog(context, this, publisher).show();
        return true;
    }

    /**
     * Gives the same result as unlock; publisherProvider must be non-null, since getPublisher is
     * called on it before any check.
     */
    public boolean unlockFromProfile(Context context, PublisherProvider publisherProvider, TrackerProvider trackerProvider) {
        return unlock(context, publisherProvider.getPublisher(), trackerProvider);
    }
}
