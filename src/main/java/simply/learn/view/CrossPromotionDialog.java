package simply.learn.view;

/**
 * Cross-promotion dialog; PromoStarter only constructs it and shows the promo screen instead.
 */
public class CrossPromotionDialog {
}
