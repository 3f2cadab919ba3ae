package simply.learn.logic.billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import simply.learn.logic.logging.Toaster;

/**
 * This broadcast receiver is called (by Google Play) when the user redeems a promo code in the Google Play Store.
 * Responsible to reload the purchases.
 */
@SuppressWarnings("WeakerAccess")
public class PromotionReceiver extends BroadcastReceiver {

    /**
     * May be null; onReceive then only logs.
     */
    private BillingListener listener;

    public PromotionReceiver(BillingListener listener) {
        super();
        this.listener = listener;
    }

    /**
     * Runs on each purchases-updated broadcast for as long as the receiver stays registered.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Toaster.debug("PromotionReceiver", "Promotion Receiver Broadcast received!");

        //Reload purchases, if a listener is set
        if (listener != null) {
            Toaster.debug("PromotionReceiver", "Reloading purchases...");
            listener.reloadPurchases();
        }
    }
}
