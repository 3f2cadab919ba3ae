/*
 * Click handler that asks the given ShopActivity to buy its allProductId when the attached view is
 * tapped.
 */
package simply.learn.logic.billing;

import android.view.View;

class ShopOptionOneClickListener implements View.OnClickListener {

    final ShopActivity shop;

    ShopOptionOneClickListener(ShopActivity shop) {
        this.shop = shop;
    }

    @Override
    public void onClick(View v) {
        shop.purchaseProduct(shop.allProductId);
    }
}
