/*
 * Shop screen that offers an all-languages product and a single-language product for the user's
 * target culture. onCreate runs its steps in a fixed order. initServices sets the pricer and both
 * product ids, and initPurchaseHandler starts billing. loadStrings and loadProductInfo fill fields
 * that updateViews then writes into the views bound by ButterKnife. importPhrases hides the offers
 * when a purchase already exists. Purchases go through the Biller, which reports back via
 * onPremiumChanged. onActivityResult offers results to the Biller first, and onDestroy releases
 * it.
 */
package simply.learn.logic.billing;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;

import simply.learn.english.R;
import simply.learn.logic.helper.CultureHelper;
import simply.learn.logic.helper.ProductHelper;
import simply.learn.logic.logging.Toaster;
import simply.learn.view.CustomActionBarActivity;

public class ShopActivity extends CustomActionBarActivity implements PremiumCallback {
    TextView shopPromoAllLanguageTextView01;
    TextView shopPromoEachLanguageTextView01;
    TextView allLanguageFullPriceTextView;
    TextView allLanguageEachPriceTextView;
    TextView eachLanguageFullPriceTextView;
    TextView eachLanguageEachPriceTextView;
    TextView textAllLanguageButton;
    TextView textSingleLanguageButton;

    CardView allLanguageCardViewButton;
    CardView eachLanguageCardViewButton;

    ImageView allLanguageCoverImageView;
    ImageView eachLanguageCoverImageView;
    LinearLayout bottomItemLinearLayout;


    /**
     * Universal product ids for the single-language and all-languages offers, set in initServices.
     */
    String eachProductId, allProductId;

    private BillingListener purchaseHandler;
    private String productKey;
    private CultureHelper preferenceHelper;
    private ProductHelper productPricer;
    private final String TAG = "ShopActivity: ";
    private String allLanguageTitle, eachLanguageTitle, allLanguageButtonText, singleLanguageButtonText;
    /**
     * Zero until loadProductInfo replaces them with the pricer's stored values.
     */
    private double allPrice = 0;
    private double eachPrice = 0;
    private String currency = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_activity);
        // Must run before updateViews, because every view field stays null until bound.
        ButterKnife.bind(this);

        // Check if we just start this Activity as a Popup
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getBoolean returns false when "isPopup" is absent, so the toolbar stays visible by
            // default.
            boolean launchPopup = bundle.getBoolean("isPopup");
            if (launchPopup) {
                // The toolbar comes from CustomActionBarActivity and may be null, hence the check.
                ViewGroup toolbar = this.toolbar;
                if (toolbar != null) {
                    // Hide the toolbar
                    toolbar.setVisibility(View.GONE);
                }
            }
        }

        // The later steps read productPricer and the product ids, so initServices must come first.
        initServices();
        initPurchaseHandler();
        loadStrings();
        loadProductInfo();
        updateViews();
        importPhrases();

        allLanguageCardViewButton.setOnClickListener(new ShopOptionOneClickListener(this));
        eachLanguageCardViewButton.setOnClickListener(new ShopOptionTwoClickListener(this));

    }


    @Override
    public void onDestroy() {
        // The handler is released before super.onDestroy, while the activity is still alive.
        purchaseHandler.release();
        super.onDestroy();
    }


    private void loadProductInfo() {
        allPrice = productPricer.getProductPriceValue(this, allProductId);
        eachPrice = productPricer.getProductPriceValue(this, eachProductId);

        // The currency is taken only from the single-language product and is used for both price
        // labels.
        currency = productPricer.getProductCurrency(this, eachProductId);

        Toaster.log(TAG, "get Product id: " + eachProductId);
        Toaster.log(TAG, "get Product Price Text: " + productPricer.getProductPrice(this, allProductId));
        Toaster.log(TAG, "get Product Price Value: " + String.valueOf(eachPrice));
    }


    private void loadStrings() {
        allLanguageTitle = getResources().getString(R.string.shopPromo_allLanguage_text_01);
        eachLanguageTitle = getResources().getString(R.string.shopPromo_eachLanguage_text_01);
        allLanguageButtonText = getResources().getString(R.string.shop_promo_all_language_button_text);
        singleLanguageButtonText = getResources().getString(R.string.shop_promo_single_language_button_text);
    }

    private void initPurchaseHandler() {

        // This activity is passed for each of Biller's three arguments, and billing is started
        // right after construction.
        purchaseHandler = new Biller(this, this, this);
        purchaseHandler.initBilling();
    }

    private void initServices() {
        preferenceHelper = new CultureHelper();
        productPricer = new ProductHelper(this);
        // The target culture's language code is converted at 246 into the single-language product
        // id.
        productKey = preferenceHelper.getTargetCulture(this).getLanguageCode();
        allProductId = productPricer.getUniversalAllProductId();
        eachProductId = productPricer.convertIapToProductIdForUniversal(productKey);

    }

    private void updateViews() {
        shopPromoAllLanguageTextView01.setText(allLanguageTitle);
        shopPromoEachLanguageTextView01.setText(eachLanguageTitle);
        textAllLanguageButton.setText(allLanguageButtonText.toUpperCase());
        textSingleLanguageButton.setText(singleLanguageButtonText.toUpperCase());

        joinWithSpace(productPricer.formatPrice(allPrice), currency);

        // The struck-through reference price on the all-languages card is the single-language
        // price passed through convertPrice and formatted with no currency.
        allLanguageFullPriceTextView.setText(String.valueOf(productPricer.formatPrice(new ProductHelper(this).convertPrice(eachPrice))));

        // OR-ing keeps any existing paint flags and adds the strike-through.
        allLanguageFullPriceTextView.setPaintFlags(allLanguageFullPriceTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // The formatted price and currency are joined with one space, e.g. "4.99" and "USD" give
        // "4.99 USD".
        allLanguageEachPriceTextView.setText(joinWithSpace(productPricer.formatPrice(allPrice), currency));

        eachLanguageEachPriceTextView.setText(joinWithSpace(productPricer.formatPrice(eachPrice), currency));

    }

    public void selfDestruct(View view) {
        finish();
    }

    public void purchaseProduct(String productId) {
        purchaseHandler.launchPurchase(productId);
    }

    public String joinWithSpace(String value1, String value2) {
        return value1 + " " + value2;
    }

    public void importPhrases() {
        if (productPricer.isPurchasedProduct()) {
            // INVISIBLE hides the offers but keeps their layout space, unlike GONE.
            bottomItemLinearLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Called by the biller when a purchase ends or fails; hides the offers once one is owned.
     */
    @Override
    public void onPremiumChanged(boolean isPremium) {
        importPhrases();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Toaster.log(TAG, " onActivityResult");
        // The handler returns true when it consumed the result; otherwise the default handling
        // runs.
        if (!purchaseHandler.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


}
