/*
 * Entry point that owns the billing handler and opens the shop screen. Constructing it creates a
 * Biller and starts billing setup at once, so the activity must be able to register receivers at
 * that point. release must be called later to dispose of the processor and the receiver. openShop
 * remembers the category passed in, which getUserModel returns later, then activates the remote
 * config manager and starts ShopActivity.
 */
package simply.learn.logic.billing;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import simply.learn.logic.RemoteConfigManager;
import simply.learn.logic.analytics.TrackerProvider;
import simply.learn.logic.logging.Toaster;
import simply.learn.model.Category;

@SuppressWarnings("WeakerAccess")
public class UnlockStarter {

    private BillingListener listener;
    private Activity activity;
    private RemoteConfigManager navigator;
    private Category userModel;

    public UnlockStarter(@NonNull PremiumCallback premiumCallback, @NonNull Activity activity, @NonNull TrackerProvider trackerProvider, @NonNull RemoteConfigManager navigator) {
        listener = new Biller(premiumCallback, activity, trackerProvider);
        this.activity = activity;
        this.navigator = navigator;
        listener.initBilling();
    }

    public void openShop(Category model) {
        userModel = model;
        navigator.activate();
        activity.startActivity(new Intent(activity, ShopActivity.class));
    }

    public Category getUserModel() {
        return userModel;
    }

    /**
     * Passing null means getUserModel returns null until the next openShop call.
     */
    public void openShopDefault() {
        openShop(null);
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        boolean handled = listener.handleActivityResult(requestCode, resultCode, data);
        Toaster.log("UnlockStarter: ", "handleActivityResult: " + handled);
        return handled;
    }

    public void release() {
        if (listener != null)
            listener.release();
    }
}
