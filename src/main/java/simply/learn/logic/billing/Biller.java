/*
 * Connects the app to in-app billing through the anjlab BillingProcessor, and copies purchase
 * state into local preferences through billChecker and into a Firebase users node keyed by the
 * signed-in user's id. initBilling must run first: it builds the helpers, reads the current user
 * and registers the purchases-updated receiver. When the billing service is present, it also
 * creates and initializes the processor. The processor's onBillingInitialized callback sets
 * billingReady and runs storePrices, which queries listing details for the helper's product ids
 * and saves currency, price and premium flags for each product. Purchases, errors and receiver
 * broadcasts come back through the handler callbacks and reloadPurchases, and release tears down
 * the processor and the receiver.
 */
package simply.learn.logic.billing;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.SkuDetails;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.google.common.collect.Lists;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.ArrayList;
import java.util.List;

import simply.learn.english.R;
import simply.learn.logic.analytics.TrackerProvider;
import simply.learn.logic.helper.FirebaseDbHelper;
import simply.learn.logic.helper.ProductHelper;
import simply.learn.logic.logging.Toaster;

class Biller extends BasePurchaseHandler implements BillingProcessor.IBillingHandler {

    /**
     * Stays null unless initBilling finds the billing service available; launchPurchase and
     * storePrices also wait on billingReady, which only the processor's own init callback sets.
     */
    private BillingProcessor billingClient;
    private BillingErrorReport errorReport;
    private PromotionReceiver promotionReceiver;
    private ProductHelper purchaseHistory;
    private FirebaseDbHelper userDatabase;

    /**
     * Root node handed to FirebaseDbHelper in initUser; purchaseStatusPath is the key under which
     * each product's premium flag is written for the user.
     */
    private final String usersPath = "users";
    private final String purchaseStatusPath = "purchaseStatus";
    /**
     * Becomes true only in onBillingInitialized; until then launchPurchase does nothing and
     * storePrices returns before saving anything.
     */
    private boolean billingReady = false;

    /**
     * Starts as an empty string and is replaced in initUser by the uid of the signed-in Firebase
     * user, which keys every purchase-status write.
     */
    private String userId = "";

    private FirebaseAuth auth;
    private FirebaseUser currentUser;

    Biller(PremiumCallback listener, Activity activity, TrackerProvider trackerProvider) {
        super(listener, activity, trackerProvider);
    }

    private SkuDetails getSkuDetails(String productId) {
        return billingClient.getPurchaseListingDetails(productId);
    }

    /**
     * Must run before any purchase or verification callback, because verifyPremiumStatus and
     * onProductPurchased write through the userDatabase and userId set here; the auth instance is
     * fetched once and reused on later calls.
     */
    private void initUser() {
        userDatabase = new FirebaseDbHelper(usersPath);

        //initialize Firebase auth
        if (auth == null)
            auth = FirebaseAuth.getInstance();

        //get current user
        currentUser = auth.getCurrentUser();
        // Precondition: a user must already be signed in, since the uid is read straight from the
        // current user.
        userId = currentUser.getUid();
    }

    /**
     * Creates the helper that storePrices and onProductPurchased read, and the receiver that calls
     * back into reloadPurchases on this instance.
     */
    private void initPromoReceiver() {
        purchaseHistory = new ProductHelper(activity);
        promotionReceiver = new PromotionReceiver(this);
    }

    /**
     * Builds a fresh ProductHelper on each call and returns its product ids; used both for the
     * listing query and for error reports.
     */
    private List<String> getOwnedProductIds() {
        return new ProductHelper(activity).getProductIds();
    }

    private List<SkuDetails> loadSkuDetailsList() {
        List<SkuDetails> list = new ArrayList<>();
        List<String> allProductIds = getOwnedProductIds();
        // the sku details are queried in chunks of 20 product ids
        List<List<String>> productIdChunks = Lists.partition(allProductIds, 20);

        // With 45 ids, for example, the partition yields sublists of 20, 20 and 5, so three
        // listing queries are made; each sublist is copied into a new ArrayList for the call.
        for (List<String> anyProductIds : productIdChunks) {
            List<SkuDetails> skuDetailsList = billingClient.getPurchaseListingDetails(new ArrayList<>(anyProductIds));
            // A chunk whose query returns null is skipped, so the result can hold fewer entries
            // than there are ids, and it is an empty list rather than null when nothing loads.
            if (skuDetailsList != null) {
                list.addAll(skuDetailsList);
                Toaster.log("Biller: ", "SkuDetailsList was loaded!");
            }
        }
        return list;
    }

    private void registerPromoFilter() {
        Toaster.log("Biller: ", "registering promo filter...");
        // Listens for the store's purchases-updated broadcast so PromotionReceiver can trigger
        // reloadPurchases; release has to unregister it again.
        IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
        activity.registerReceiver(promotionReceiver, filter);
    }

    private void storePrices() {

        List<SkuDetails> skuDetailsList = loadSkuDetailsList();
        Toaster.log("Biller: ", "skuDetailsList: " + skuDetailsList);
        // This guard stops every saving step when the processor is absent or onBillingInitialized
        // has not run yet.
        if (billingClient == null || !billingReady)
            return;

        if (skuDetailsList != null) {
            for (SkuDetails skuDetails : skuDetailsList) {
                if (skuDetails != null) {

                    String productId = skuDetails.productId;

                    Toaster.log("Biller: ", "storeInAppPurchasesInPreferences skuDetails: " + skuDetails);
                    // Currency is saved for every non-null entry, whichever branch below runs.
                    billChecker.saveCurrency(productId, skuDetails.currency);

                    boolean isProductPremium = billingClient.isPurchased(productId);

                    // Three cases: a universal app saves each product's own purchase state; a
                    // current-course-only app may map an old premium purchase onto the migration
                    // product; any other app saves only currency and price value.
                    if (purchaseHistory.isUniversalApp()) {
                        Toaster.log("Biller: ", "Case 1 - New User: " + "storeInAppPurchasesInPreferences"
                                + " productId: " + productId
                                + " isProductPremium: " + isProductPremium);

                        billChecker.saveUnlocked(productId, isProductPremium, skuDetails.priceText);
                        verifyPremiumStatus(productId, isProductPremium);

                    } else if (purchaseHistory.isCurrentCourseOnly(activity)) {
                        // Checks the legacy single premium product, independent of the product
                        // currently being processed.
                        boolean isOldProductPremium = billingClient.isPurchased(BillChecker.PREMIUM_PRODUCT);
                        Toaster.log("Biller: ", "StoreInAppPurchasesInPreferences isOldProductPremium: " + isOldProductPremium);
                        // Example: if the legacy premium product is owned and this entry is the
                        // migration exception, the id from getMigrateIapException is saved as
                        // unlocked and premium, even when that entry's own isPurchased is false.
                        if (isOldProductPremium && purchaseHistory.isTheMigrateIapException(productId)) {
                            String migrationIapException = purchaseHistory.getMigrateIapException();

                            Toaster.log("Biller: ", "Case 3 - Exception Case: This is the old premium user - "
                                    + "migrationIapException: " + migrationIapException
                                    + "isProductPremium: " + true);

                            //verify the old premium purchase
                            billChecker.saveUnlocked(migrationIapException, true, skuDetails.priceText);
                            verifyPremiumStatus(migrationIapException, true);

                        } else {

                            Toaster.log("Biller: ", "Case 2 - Old User: "
                                    + "Not the old premium user - "
                                    + "isProductPremium: " + isProductPremium);

                            //verify the existing user premium purchases
                            billChecker.saveUnlocked(productId, isProductPremium, skuDetails.priceText);
                            verifyPremiumStatus(productId, isProductPremium);
                        }

                    }

                    // Runs for every non-null entry, after any premium flags were written.
                    billChecker.savePriceValue(productId, skuDetails.priceValue);

                } else {
                    Toaster.log("Biller: ", "SkuDetails is null");
                }
            }
            Toaster.log("Biller: ", "Prices saved!");
        }
    }

    /**
     * The null check only covers a receiver that was never created; unregistering one that is not
     * registered makes Android throw IllegalArgumentException, which release catches.
     */
    private void unregisterPromoFilter() {
        if (promotionReceiver != null) {
            Toaster.log("Biller: ", "unregistering promo filter...");
            activity.unregisterReceiver(promotionReceiver);
        }
    }

    @Override
    public void launchPurchase(String productId) {
        Toaster.log("Biller: ", "readyToPurchase: " + billingReady);
        // Before billing is initialized, the request is dropped without telling the caller.
        if (billingReady) {
            billingClient.purchase(activity, productId);
            Toaster.log("Biller: ", "launchPurchaseFlow: productId " + productId);
        }
    }

    /**
     * The order matters: the helpers, the user and the receiver are set up before the processor
     * starts, so callbacks from initialize find purchaseHistory and userDatabase set. The receiver
     * is registered even when the service is missing, and billingClient then stays null.
     */
    @Override
    public void initBilling() {
        //verify and initialize all relevant purchase status checks
        initPromoReceiver();
        initUser();
        registerPromoFilter();

        if (isBillingAvailable()) {
            //get key from the resources
            String licenseKey = activity.getString(R.string.key1) + activity.getString(R.string.key2) + activity.getString(R.string.key3);
            billingClient = BillingProcessor.newBillingProcessor(activity, licenseKey, this);
            billingClient.initialize();
            Toaster.log("Biller: ", "initBillingInstance instance successful");
        }
    }

    @Override
    public void onBillingInitialized() {
        // The flag is set before storePrices because storePrices returns early while it is false.
        billingReady = true;
        Toaster.log("Biller: ", "onBillingInitialized successful");
        storePrices();
        billingClient.loadOwnedPurchasesFromGoogle();
    }

    @Override
    public void release() {
        if (billingClient != null) {
            // Important: Dispose of the billingClient to ensure no resource leaks
            billingClient.release();
        }

        // release can run when the receiver is not registered; the resulting
        // IllegalArgumentException is sent as an analytics event instead of propagating.
        try {
            unregisterPromoFilter();
        } catch (IllegalArgumentException e) {
            tracker.getTracker().trackEventWithLabel("error", "Unregister PromoFilter Error: ", e.toString());
        }

    }

    /**
     * When the service is missing, each call both tracks an error event and shows the warning
     * message.
     */
    public boolean isBillingAvailable() {
        if (!BillingProcessor.isIabServiceAvailable(activity)) {
            tracker.getTracker().trackEventWithLabel("error", "IAP Error", ":No in-app-billing services available!");
            Toaster.show2(activity, activity.getString(R.string.in_app_billing_service_warning_text_message));
            return false;
        }
        Toaster.log("Biller: ", "In-app billing service is available, you can make a purchase");
        return true;
    }

    @Override
    public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {
        Toaster.log("Biller: ", "onProductPurchased: productId " + productId);

        //if the product is "All products" save the value of allProductPurchased
        if (productId.equals(purchaseHistory.getUniversalAllProductId())) {
            billChecker.saveAllProductPurchased(true);
            billChecker.saveProductPremium(activity, purchaseHistory.getUniversalAllProductId(), true);
        } else {
            billChecker.saveProductPremium(activity, productId, true);
        }

        // Only a null userId skips the remote write; an empty id still passes this check.
        if (userId != null)
            userDatabase.saveSoundEntry(userId, purchaseStatusPath, productId, true);

        // The price is null when no listing details exist for the id, and logPurchase receives
        // that null.
        logPurchase(productId, getSkuPrice(productId));

        listener.onPremiumChanged(true);
    }

    /**
     * Returns null instead of failing when the processor has no listing for the id.
     */
    private Double getSkuPrice(String productId) {
        SkuDetails skuDetails = getSkuDetails(productId);
        return skuDetails == null ? null : skuDetails.priceValue;
    }

    @Override
    public void onPurchaseHistoryRestored() {
        Toaster.log("Biller: ", "onPurchaseHistoryRestored");

        // Only logs the restored managed products and subscriptions; no stored state changes here.
        List<String> listOwnedProducts = billingClient.listOwnedProducts();
        for (String owned : listOwnedProducts)
            Toaster.log("Biller: ", "Owned Managed Product: " + owned);

        List<String> subscriptionOwnedProducts = billingClient.listOwnedSubscriptions();
        for (String owned : subscriptionOwnedProducts)
            Toaster.log("Biller: ", "Owned Subscription: " + owned);
    }

    @Override
    public void onBillingError(int errorCode, @Nullable Throwable error) {
        // Code 1 is only logged. Every other code builds a report from the product ids, the fixed
        // app id and the error message, using a resource string when no throwable is given, and
        // sends it as an analytics event. In both branches the listener is told that premium is
        // off.
        if (errorCode == 1) {
            Toaster.log("Biller: ", "onBillingError: " + Integer.toString(errorCode));
        } else {
            String errorMessage = (error == null ? activity.getResources().getString(R.string.error_message_for_null) : error.getMessage());
            errorReport = new BillingErrorReport(activity, getOwnedProductIds(), "simply.learn.english", errorCode, errorMessage);
            tracker.getTracker().trackEventWithLabel("error", "IAP Error", errorReport.buildReport());
        }

        listener.onPremiumChanged(false);
    }

    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Lets the processor consume the purchase flow's result and returns whether it did; needs
        // billingClient to have been created by initBilling.
        return billingClient.handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * Writes the flag locally through billChecker and then to the user's database entry under
     * purchaseStatusPath, so a false value is stored as well as a granted one.
     */
    public void verifyPremiumStatus(String productId, boolean isProductPremium) {
        billChecker.saveProductPremium(activity, productId, isProductPremium);
        Toaster.log("Biller: ", "verifyProductPremiumStatus iap: " + productId + " isProductPremium: " + isProductPremium);

        if (userId != null)
            userDatabase.saveSoundEntry(userId, purchaseStatusPath, productId, isProductPremium);
    }

    /**
     * Runs on the store's purchases-updated broadcast: asks the store again and saves what it owns.
     */
    @Override
    public void reloadPurchases() {
        billingClient.loadOwnedPurchasesFromGoogle();
        storePrices();
    }
}
