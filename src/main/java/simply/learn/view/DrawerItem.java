/*
 * Defines the navigation drawer rows in display order, each with an icon, a title and whether its
 * divider stays visible; the drawer adapter and the click listener both map a list position to a
 * row through its ordinal.
 */
package simply.learn.view;

import simply.learn.english.R;

enum DrawerItem {
    PROFILE(R.drawable.trackprogress, R.string.progressTracker),
    PROGRESS_TRACKER(R.drawable.trackprogress, R.string.progressTracker, true),
    SHOP(R.drawable.crown_black, R.string.ios_upgrade_menu_item),
    OTHER_LANGUAGES(R.drawable.earth, R.string.other_languages),
    SIGNUP_EMAIL(R.drawable.pencil, R.string.signup_email),
    RATE_US(R.drawable.heart, R.string.rateit),
    SEND_FEEDBACK(R.drawable.envelop, R.string.send_feedback),
    SHARE_ON_FACEBOOK(R.drawable.facebook, R.string.share_on_facebook),
    SETTINGS(R.drawable.settings, R.string.settings, true),
    ABOUT_US(R.drawable.info, R.string.about);

    public int iconRes;
    public int titleRes;
    public boolean showDivider;

    /**
     * Depends on ordinal order, so index 2 gives SHOP; an index outside 0 to 9 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static DrawerItem fromIndex(int index) {
        return values()[index];
    }

    DrawerItem(int iconRes, int titleRes, boolean showDivider) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.showDivider = showDivider;
    }

    /**
     * Rows built with this constructor keep showDivider at its default false, so their divider is
     * hidden.
     */
    DrawerItem(int iconRes, int titleRes) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
    }
}
