/*
 * Builds in-app product ids and answers whether the current course is paid for. Purchase flags are
 * kept in the "pref_product" preferences under "<productId>_isPremium", and prices in the default
 * preferences. Single courses and categories use ids of the form "simply.learn.english.<code>",
 * and the all-courses id is chosen by the build's default language. A purchase counts when the
 * single id of the stored target culture or the all-courses id is flagged. The old migration id
 * also counts when the target culture is the build's own default course.
 */
package simply.learn.logic.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

import simply.learn.Defaults;
import simply.learn.logic.billing.BillChecker;
import simply.learn.logic.logging.Toaster;
import simply.learn.model.Category;
import simply.learn.model.Language;
import simply.learn.model.LessonCategory;

public class ProductHelper {
    private final String productPrefix = "simply.learn.";
    private Context context;
    private PreferenceHelper preferenceHelper;
    private CultureHelper courseRegistry;

    public ProductHelper(Context context) {
        this.context = context;
        courseRegistry = new CultureHelper();
        preferenceHelper = new PreferenceHelper(context);
    }

    /**
     * One "simply.learn.english.<code>" id per culture except UNIVERSAL, then the all-courses id,
     * one id per locked category (its key as code), then the premium product.
     */
    public List<String> getProductIds() {
        List<String> productIds = new ArrayList<String>();
        for (Language language : new CultureHelper().getAllCultures()) {
            if (!language.equals(Language.UNIVERSAL)) productIds.add(convertIapToProductIdForUniversal(language.getLanguageCode()));
        }

        productIds.add(getUniversalAllProductId());

        // single categories sold on their own
        for (Category category : LessonCategory.values()) {
            if (category.isLocked(context)) productIds.add(convertIapToProductIdForUniversal(category.getKey()));
        }

        // premium
        productIds.add(BillChecker.PREMIUM_PRODUCT);
        return productIds;
    }

    public String convertIapToProductIdForUniversal(String languageCode) {
        String productId = productPrefix + "english";
        identity(productId);
        // The prefix is always "english" whatever the build, e.g. code "fr" gives
        // "simply.learn.english.fr".
        productId = productId + "." + languageCode;
        Toaster.log("ProductHelper: ", "convertIapToProductIdForUniversal realProductId: " + productId);
        return productId;
    }

    public String getMigrateIap() {
        // Example: in a universal build the course code is "all", giving
        // "simply.learn.english.all"; in any other build it is the default language code.
        String migrationIap = productPrefix + "english" + "." + getTargetCourseCode();
        Toaster.log("ProductHelper: ", "getTheMigrateIap migrationIap: " + migrationIap);
        return migrationIap;
    }

    public String getMigrateIapException() {
        // Continuing the example, this gives "simply.learn.english.all.exception";
        // isOldPremiumUser appends "_isPremium" to it to read its flag.
        String migrateIapFlag = getMigrateIap() + ".exception";
        Toaster.log("ProductHelper: ", "getTheMigrateIapException migrationIapFlag: " + migrateIapFlag);
        return migrateIapFlag;
    }

    public String getUniversalAllProductId() {
        String productAllId;

        // Only a UNIVERSAL or THAI default gets its own all-courses id; every other build uses
        // "simply.learn.english.all".
        if (Defaults.defaultLanguage == Language.UNIVERSAL) productAllId = "simply.learn.universal" + ".all";
        else if (Defaults.defaultLanguage == Language.THAI) productAllId = "simply.learn.thai" + ".all";
        else productAllId = "simply.learn.english" + ".all";

        Toaster.log("ProductHelper: ", "getUniversalAppProductAllId: " + productAllId);
        // toLowerCase leaves these all-lowercase literals unchanged.
        return productAllId.toLowerCase();
    }

    public boolean isOldPremiumUser() {
        String productId = getMigrateIapException() + "_isPremium";
        boolean isPremium = preferenceHelper.getBoolean2("pref_product", productId);

        Toaster.log("ProductHelper: ", "isOldPremiumUser: Get product isPremium: ref_productId_exception " + productId + " isPremium: " + isPremium);

        return isPremium;
    }

    public boolean isPurchasedProduct() {
        // The four log lines rerun each check only for logging. The old premium flag is not part
        // of the returned value directly; it enters through isUserBuySingleProduct.
        Toaster.log("ProductHelper: ", "isPurchasedProduct case 1 " + (isUserBuySingleProduct() || isUserBuyAll()));
        Toaster.log("ProductHelper: ", "isPurchasedProduct case 2 " + isUserBuySingleProduct());
        Toaster.log("ProductHelper: ", "isPurchasedProduct case 3 " + isUserBuyAll());
        Toaster.log("ProductHelper: ", "isPurchasedProduct case 4 " + isOldPremiumUser());

        return isUserBuySingleProduct() || isUserBuyAll();
    }

    public boolean isUniversalApp() {
        return Defaults.defaultLanguage == Language.UNIVERSAL;
    }

    // simply.learn.universal.all_isPremium
    public boolean isUserBuyAll() {
        String productId = getUniversalAllProductId() + "_isPremium";
        boolean isPremium = preferenceHelper.getBoolean2("pref_product", productId);

        Toaster.log("ProductHelper: ", "isUserBuyAll: Get product isPremium: ref_productId " + productId + " isPremium: " + isPremium);

        return isPremium;
    }

    public boolean isUserBuySingleProduct() {
        Language targetCulture = CultureHelper.getTargetCulture(context);
        String iap = convertIapToProductIdForUniversal(targetCulture.getLanguageCode());
        String productId = iap + "_isPremium";
        boolean isNewUserPremium = preferenceHelper.getBoolean2("pref_product", productId);

        Toaster.log("ProductHelper: ", "isUserBuySingleProduct: Get product isPremium: ref_productId " + productId + " isNewUserPremium: " + isNewUserPremium);

        // The old migration purchase counts only when the stored target culture is this build's
        // own default course and the build is not universal.
        if (isCurrentCourseOnly(context))
            return isOldPremiumUser() || isNewUserPremium;

        return isNewUserPremium;
    }

    public boolean isTheMigrateIapException(String iap) {

        String migrationIap = getMigrateIap();
        Toaster.log("ProductHelper: ", "isTheMigrateIapException migrationIap: " + migrationIap);
        Toaster.log("ProductHelper: ", "isTheMigrateIapException productIap: " + iap);

        // The comparison ignores case, so "SIMPLY.LEARN.ENGLISH.ALL" matches
        // "simply.learn.english.all".
        return iap.equalsIgnoreCase(migrationIap);
    }

    public static String getProductPrice(Context context, String productId) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);

        // Prices are cached in the default preferences under "<productId>Price"; "0.00" is
        // returned when none is stored.
        return sharedPref.getString(productId + "Price", "0.00");
    }

    public String getTargetCourseCode() {
        if (isUniversalApp()) return "all";

        return Defaults.defaultLanguage.getLanguageCode();
    }

    public static Double getProductPriceValue(Context context, String productId) {
        Toaster.log("ProductHelper: ", "getProductPriceValue: " + productId);
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        long raw = sharedPref.getLong(productId + "PriceValue", 0);
        // The price is stored in a long as the raw bits of a double, so the bits are turned back
        // into a double; an unset value is 0 bits, which gives 0.0.
        return Double.longBitsToDouble(raw);
    }

    public boolean isCurrentCourseOnly(Context context) {
        Language targetCulture = CultureHelper.getTargetCulture(context);
        // In a universal build getTargetCourseCode is "all" and the second test is false, so the
        // result is always false there.
        return targetCulture.getLanguageCode().equals(getTargetCourseCode()) && !isUniversalApp();
    }

    public static String getProductCurrency(Context context, String productId) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);

        // Defaults to "unit" when no currency is stored for the product.
        return sharedPref.getString(productId + "Currency", "unit");

    }

    public String formatPrice(Double priceValue) {
        // Rounds half up to a whole number, e.g. 12.5 gives "13" and 12.4 gives "12"; a null
        // priceValue throws when it is unboxed.
        return String.valueOf(Math.round(priceValue));
    }

    public double convertPrice(double value) {
        return value * 50;
    }

    public String identity(String s) {
        return s;
    }
}
