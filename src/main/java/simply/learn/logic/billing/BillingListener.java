/*
 * Contract that Biller fulfils for UnlockStarter and PromotionReceiver: initialize, purchase,
 * route activity results, reload purchases, release.
 */
package simply.learn.logic.billing;

import android.content.Intent;

interface BillingListener {

    void launchPurchase(String productId);

    boolean handleActivityResult(int requestCode, int resultCode, Intent data);

    void initBilling();

    void reloadPurchases();

    void release();
}
