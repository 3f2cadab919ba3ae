/*
 * Gives PromoStarter its remote config and hears when no promotion was shown.
 */
package simply.learn.logic;

public interface PromoCallback {

    RemoteConfigManager getPromoConfig();

    void onPromoSkipped();
}
