// Stand-in for anjlab in-app billing v3 (com.anjlab.android.iab.v3.BillingProcessor), which needs the
// Play Store's billing service. It answers as an unpaid store: the service is there, it lists the
// products asked for from a small catalog file (system property "billing.catalog", default
// stubs/data/billing-catalog.json), nothing is owned, and a purchase never completes (the handler is
// told the user cancelled). No licence key is checked or made. Only a test may mark a product owned,
// through markOwnedForTest. Callbacks arrive on the main looper.
package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class BillingProcessor {

    /** Error code the store reports when the user cancels a purchase. */
    public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;

    private static final Set<String> ownedForTest = new LinkedHashSet<>();

    private final String licenseKey;
    private final IBillingHandler handler;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean released;

    public interface IBillingHandler {
        void onProductPurchased(String productId, TransactionDetails details);

        void onPurchaseHistoryRestored();

        void onBillingError(int errorCode, Throwable error);

        void onBillingInitialized();
    }

    private BillingProcessor(String licenseKey, IBillingHandler handler) {
        this.licenseKey = licenseKey;
        this.handler = handler;
    }

    /** For tests only: the store reports this product as owned from now on. */
    public static synchronized void markOwnedForTest(String productId) {
        ownedForTest.add(productId);
    }

    public static BillingProcessor newBillingProcessor(Context context, String licenseKey, IBillingHandler handler) {
        return new BillingProcessor(licenseKey, handler);
    }

    /**
     * Always true, even with no Play Store; the library returns false when the billing service is
     * missing.
     */
    public static boolean isIabServiceAvailable(Context context) {
        return true;
    }

    public void initialize() {
        mainHandler.post(() -> {
            if (!released) handler.onBillingInitialized();
        });
    }

    /**
     * Loads nothing; the library refreshes owned purchases from the store.
     */
    public boolean loadOwnedPurchasesFromGoogle() {
        return !released;
    }

    public void release() {
        released = true;
    }

    public boolean isPurchased(String productId) {
        synchronized (BillingProcessor.class) {
            return ownedForTest.contains(productId);
        }
    }

    public List<String> listOwnedProducts() {
        synchronized (BillingProcessor.class) {
            return new ArrayList<>(ownedForTest);
        }
    }

    public List<String> listOwnedSubscriptions() {
        return new ArrayList<>();
    }

    /** Starts no purchase: the handler hears that the user cancelled. */
    public boolean purchase(Activity activity, String productId) {
        // The library opens the store's purchase flow; here the handler always hears a cancel.
        mainHandler.post(() -> {
            if (!released) handler.onBillingError(BILLING_RESPONSE_RESULT_USER_CANCELED, null);
        });
        return true;
    }

    /** Null when the catalog has no such product. */
    public SkuDetails getPurchaseListingDetails(String productId) {
        List<SkuDetails> found = getPurchaseListingDetails(new ArrayList<>(Collections.singletonList(productId)));
        return found == null || found.isEmpty() ? null : found.get(0);
    }

    /** The catalog's listings for the asked products; null when the catalog can't be read. */
    public List<SkuDetails> getPurchaseListingDetails(ArrayList<String> productIds) {
        List<SkuDetails> catalog = readCatalog();
        if (catalog == null) return null;
        List<SkuDetails> found = new ArrayList<>();
        for (SkuDetails details : catalog) {
            if (productIds.contains(details.productId)) found.add(details);
        }
        return found;
    }

    /** No purchase screen is ever opened, so no result is this store's. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    private static List<SkuDetails> readCatalog() {
        String path = System.getProperty("billing.catalog", "stubs/data/billing-catalog.json");
        try {
            String text = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
            JSONArray products = new JSONObject(text).getJSONArray("products");
            List<SkuDetails> list = new ArrayList<>();
            for (int i = 0; i < products.length(); i++) {
                JSONObject p = products.getJSONObject(i);
                list.add(new SkuDetails(p.getString("productId"), p.getString("currency"),
                        p.getDouble("priceValue"), p.getString("priceText")));
            }
            return list;
        } catch (IOException | JSONException e) {
            return null;
        }
    }
}
