/*
 * Decides which promotion screen, if any, to start: startPromotion picks at random between a
 * cross-promotion screen and the shop popup, and reports a skip through the callback when nothing
 * was started. Users who bought the product see neither. The cross-promotion path draws one of
 * five promos, prefers unseen ones by reading seen flags from preferences, and switches to the
 * shop popup once all five are seen. Both screens are started for a result with request code 1.
 */
package simply.learn.logic;

import android.app.Activity;
import android.content.Intent;

import org.apache.commons.lang3.RandomUtils;

import java.util.Random;

import simply.learn.logic.billing.BillChecker;
import simply.learn.logic.billing.ShopActivity;
import simply.learn.logic.helper.PreferenceHelper;
import simply.learn.logic.helper.ProductHelper;
import simply.learn.view.CrossPromotionDialog;
import simply.learn.view.PromoScreenActivity;

public class PromoStarter {
    private final String logTag = "PromoStarter: ";
    private Activity activity;
    private CrossPromotionDialog crossPromoDialog;
    private PromoPreferences adHelper;
    private BillChecker billingManager;
    private PromoCallback callback;
    private RemoteConfigManager promoConfig;
    private ProductHelper premiumChecker;
    private PreferenceHelper promoPreferences;


    public PromoStarter(Activity activity, PromoCallback callback) {
        this.activity = activity;
        this.crossPromoDialog = new CrossPromotionDialog();
        this.adHelper = new PromoPreferences(activity);
        this.billingManager = new BillChecker(activity);
        this.callback = callback;
        this.promoConfig = callback.getPromoConfig();
        this.premiumChecker = new ProductHelper(activity);
        this.promoPreferences = new PreferenceHelper(activity);
    }

    public void startPromotion() {
        // nextInt's upper bound is exclusive, so this is 0 or 1, an even split between the two
        // paths.
        boolean showPopupSpecial = RandomUtils.nextInt(0, 2) == 0;
        boolean isPopupShown = showPromo(showPopupSpecial);
        if (!isPopupShown) {
            callback.onPromoSkipped();
        }
    }

    boolean showPromo(boolean popupSpecial) {
        return popupSpecial ? showRandomPromo() : showShopPopup();
    }


    private boolean showShopPopup() {
        if (premiumChecker.isPurchasedProduct()) {
            return false;
        }
        Intent intent = new Intent(activity, ShopActivity.class);
        intent.putExtra("isPopup", true);
        // Request code 1 is shared with the promo screens, so both results return to the activity
        // under the same code.
        activity.startActivityForResult(intent, 1);
        return true;
    }


    /**
     * Purchasers get nothing and the caller reports a skip. Once all five promos are seen it falls
     * back to the shop popup; otherwise a promo screen is started and true returned.
     */
    private boolean showRandomPromo() {
        if (premiumChecker.isPurchasedProduct()) {
            return false;
        }
        if (hasSeenAllPromos()) {
            return showShopPopup();
        }

        // Gives 0 to 4, one per promo name.
        int promoIndex = RandomUtils.nextInt(0, 5);
        showPromoOrAlternative(promoIndex);
        return true;
    }

    /**
     * An unseen promo at the drawn index is shown. A seen one is replaced by a random pick among
     * the other four indices, which is not checked for being seen, e.g. a seen index 2 leads to
     * one of 0, 1, 3 or 4.
     */
    private void showPromoOrAlternative(int promoIndex) {
        if (promoIndex == 0) {
            boolean isPromoSeen = isPromoSeen("LING_APPS");
            if (!isPromoSeen) {
                showPromoScreen("LING_APPS");
            } else {
                showPromoByIndex(pickRandomIndex(
                        new int[]{1, 2, 3, 4}
                ));
            }
        } else if (promoIndex == 1) {
            boolean isPromoSeen = isPromoSeen("LINGLY_COURSES");
            if (!isPromoSeen) {
                showPromoScreen("LINGLY_COURSES");
            } else {
                showPromoByIndex(pickRandomIndex(
                        new int[]{0, 2, 3, 4}
                ));
            }
        } else if (promoIndex == 2) {
            boolean isPromoSeen = isPromoSeen("WRITEME_APPS");
            if (!isPromoSeen) {
                showPromoScreen("WRITEME_APPS");
            } else {
                showPromoByIndex(pickRandomIndex(
                        new int[]{0, 1, 3, 4}
                ));
            }
        } else if (promoIndex == 3) {
            boolean isPromoSeen = isPromoSeen("VOCLY_APPS");
            if (!isPromoSeen) {
                showPromoScreen("VOCLY_APPS");
            } else {
                showPromoByIndex(pickRandomIndex(
                        new int[]{0, 1, 2, 4}
                ));
            }
        } else {
            boolean isPromoSeen = isPromoSeen("THAI_POD_101");
            if (!isPromoSeen) {
                showPromoScreen("THAI_POD_101");
            } else {
                showPromoByIndex(pickRandomIndex(
                        new int[]{0, 1, 2, 3}
                ));
            }
        }
    }

    /**
     * Any index other than 0 to 3 maps to THAI_POD_101.
     */
    private void showPromoByIndex(int promoIndex) {
        if (promoIndex == 0) {
            showPromoScreen("LING_APPS");
        } else if (promoIndex == 1) {
            showPromoScreen("LINGLY_COURSES");
        } else if (promoIndex == 2) {
            showPromoScreen("WRITEME_APPS");
        } else if (promoIndex == 3) {
            showPromoScreen("VOCLY_APPS");
        } else {
            showPromoScreen("THAI_POD_101");
        }
    }

    private static int pickRandomIndex(int[] numbers) {
        Random generator = new Random();
        return numbers[generator.nextInt(numbers.length)];
    }

    /**
     * The promo name travels as a String under "isPopup", the same key the shop popup uses for a
     * boolean.
     */
    public void showPromoScreen(String promoName) {
        Intent intent = new Intent(activity, PromoScreenActivity.class);
        intent.putExtra("isPopup", promoName);
        activity.startActivityForResult(intent, 1);
    }

    /**
     * Stops at the first unseen promo.
     */
    public boolean hasSeenAllPromos() {
        return isPromoSeen("LINGLY_COURSES") && isPromoSeen("LING_APPS") &&
                isPromoSeen("WRITEME_APPS") && isPromoSeen("VOCLY_APPS") && isPromoSeen("THAI_POD_101");
    }

    /**
     * Seen flags are read per app code under the "key_pref_cross_promo" preference.
     */
    public boolean isPromoSeen(String appCode) {
        return promoPreferences.getBoolean2("key_pref_cross_promo", appCode);
    }
}
