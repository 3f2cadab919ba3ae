package simply.learn.logic.billing;

import android.view.View;

/**
 * Click handler that asks the given ShopActivity to buy its eachProductId when the attached view
 * is tapped.
 */
class ShopOptionTwoClickListener implements View.OnClickListener {

    final ShopActivity shop;

    ShopOptionTwoClickListener(ShopActivity shop) {
        this.shop = shop;
    }

    @Override
    public void onClick(View v) {
        shop.purchaseProduct(shop.eachProductId);
    }
}
