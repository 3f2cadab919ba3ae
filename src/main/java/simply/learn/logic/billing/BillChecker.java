/*
 * Keeps billing state in SharedPreferences under keys made by adding a suffix to a product id. The
 * suffix "_isPremium" goes into the "pref_product" file. The suffixes "Unlocked", "Price",
 * "Currency" and "PriceValue", and a fixed "purchaseAllProduct" flag, go into the default
 * preferences. Every writer except saveProductPremium uses the context given at construction. The
 * static isCategoryUnlocked reads the "Unlocked" flag back for a category.
 */
package simply.learn.logic.billing;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import simply.learn.logic.helper.CultureHelper;
import simply.learn.logic.helper.ProductHelper;
import simply.learn.logic.logging.Toaster;
import simply.learn.model.Category;

public class BillChecker {
    public final static String PREMIUM_PRODUCT = CultureHelper.toStringValue("premium");
    private Context context;

    public BillChecker(Context context) {
        this.context = context;
    }

    /**
     * Uses the passed context rather than the stored one, so it works on any context. For
     * productId "abc" the key is "abc_isPremium".
     */
    public void saveProductPremium(Context context, String productId, boolean isPremium) {
        String strProductId = productId + "_isPremium";

        SharedPreferences preference = context.getSharedPreferences("pref_product", 0);

        SharedPreferences.Editor editor = preference.edit();

        editor.putBoolean(strProductId, isPremium);
        // commit writes to disk synchronously on the calling thread; its boolean result is not
        // checked.
        editor.commit();
        Toaster.log("BillChecker", "commit isProductPremium status: ref_productId " + strProductId + " isPremium: " + isPremium);
    }

    /**
     * The key is productId plus "Unlocked", the same key isCategoryUnlocked reads with the
     * category's product id. A null price leaves any earlier stored price unchanged.
     */
    public void saveUnlocked(String productId, boolean isUnlocked, String price) {
        SharedPreferences unlockPreference = PreferenceManager.getDefaultSharedPreferences(this.context);
        SharedPreferences.Editor editor = unlockPreference.edit();

        String strProductId = productId + "Unlocked";
        editor.putBoolean(strProductId, isUnlocked);
        if (price != null) {
            String keyPrice = productId + "Price";
            editor.putString(keyPrice, price);
        }

        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a read right after this sees the new flag.
        editor.apply();
    }

    public void saveCurrency(String productId, String price) {
        SharedPreferences unlockPreference = PreferenceManager.getDefaultSharedPreferences(this.context);
        SharedPreferences.Editor editor = unlockPreference.edit();

        String strProductId = productId + "Currency";
        // The given string is stored as-is under productId plus "Currency".
        editor.putString(strProductId, price);
        editor.apply();
    }

    public void savePriceValue(String productId, Double price) {
        SharedPreferences unlockPreference = PreferenceManager.getDefaultSharedPreferences(this.context);
        SharedPreferences.Editor editor = unlockPreference.edit();

        if (price != null) {
            String keyPrice = productId + "PriceValue";
            // SharedPreferences has no double type, so the raw bits are stored as a long; a reader
            // must decode them with Double.longBitsToDouble. A null price writes nothing, but
            // apply still runs.
            editor.putLong(keyPrice, Double.doubleToRawLongBits(price));
        }
        editor.apply();
    }

    public void saveAllProductPurchased(boolean isPurchased) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this.context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("purchaseAllProduct", isPurchased);
        editor.apply();
    }

    public static boolean isCategoryUnlocked(Context context, Category category) {
        Toaster.log("BillChecker", "isCategoryUnlocked: " + category.getKey());

        // This category is allowed to be played
        if (category.getKey() == null) {
            // A null key marks a free category, so no preference lookup happens.
            return true;
        }

        // Load from shared pref, under the category's product id as the biller saves it
        SharedPreferences unlockPreference = PreferenceManager.getDefaultSharedPreferences(context);
        String productId = new ProductHelper(context).convertIapToProductIdForUniversal(category.getKey());
        // A missing key reads as false, so a product that was never saved counts as locked.
        return unlockPreference.getBoolean(productId + "Unlocked", false);
    }

}
