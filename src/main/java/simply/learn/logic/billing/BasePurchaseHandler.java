/*
 * Abstract base for purchase handlers. It holds the premium callback, the activity, a tracker and
 * a BillChecker built from that activity, and gives subclasses logPurchase to report a purchase.
 */
package simply.learn.logic.billing;

import android.app.Activity;

import simply.learn.logic.analytics.TrackerProvider;

public abstract class BasePurchaseHandler implements BillingListener {

    protected BillChecker billChecker;
    protected PremiumCallback listener;
    protected Activity activity;
    protected TrackerProvider tracker;

    public BasePurchaseHandler(PremiumCallback listener, Activity activity, TrackerProvider tracker) {
        this.listener = listener;
        this.billChecker = new BillChecker(activity);
        this.activity = activity;
        this.tracker = tracker;
    }

    protected void logPurchase(String sku, Double price) {
        // Reports the purchase with the activity's simple class name as the category and the fixed
        // action "purchase".
        this.tracker.getTracker().trackPurchase(activity.getClass().getSimpleName(), "purchase", sku, price);
    }

}
