/*
 * Stores promotion flags in two private SharedPreferences files: badge_preferences holds one
 * boolean per badge key, and user_preferences holds the cross-promo download flag. Unset keys read
 * as false. Writes use apply, so later reads see them at once while they are saved to disk in the
 * background.
 */
package simply.learn.logic;

import android.content.Context;
import android.content.SharedPreferences;

public class PromoPreferences {

    private Context context;

    public PromoPreferences(Context context) {
        this.context = context;
    }

    private SharedPreferences getPreferences(String name) {
        return context.getSharedPreferences(name,
                Context.MODE_PRIVATE);
    }

    public boolean isBadgeSet(String badgeKey) {
        return getPreferences("badge_preferences")
                .getBoolean(badgeKey, false);
    }

    public void markBadge(String badgeKey) {
        putBoolean("badge_preferences", badgeKey, true);
    }

    public void markCrossPromoDownloaded() {
        putBoolean("user_preferences", "is_cross_promo_downloaded", true);
    }

    private void putBoolean(String preference, String value, boolean state) {
        getPreferences(preference).edit().putBoolean(value, state).apply();
    }
}
