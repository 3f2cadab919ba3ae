/*
 * Receives the new premium state whenever it changes.
 */
package simply.learn.logic.billing;

public interface PremiumCallback {
    void onPremiumChanged(boolean isPremium);
}
