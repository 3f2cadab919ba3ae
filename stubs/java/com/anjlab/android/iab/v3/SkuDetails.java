// Stand-in for anjlab in-app billing's SkuDetails (com.anjlab.android.iab.v3.SkuDetails): the listing
// fields the app reads, filled from the billing stand-in's catalog file.
package com.anjlab.android.iab.v3;

public class SkuDetails {
    public final String productId;
    public final String currency;
    public final Double priceValue;
    public final String priceText;

    SkuDetails(String productId, String currency, Double priceValue, String priceText) {
        this.productId = productId;
        this.currency = currency;
        this.priceValue = priceValue;
        this.priceText = priceText;
    }

    @Override
    public String toString() {
        return "SkuDetails{productId=" + productId + ", priceText=" + priceText + "}";
    }
}
