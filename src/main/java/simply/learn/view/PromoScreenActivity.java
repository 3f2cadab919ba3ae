/*
 * Shows a promotion screen whose picture, texts and button labels depend on the isPopup intent
 * extra. onCreate binds the views, reads the type and fills the screen, then starts analytics and
 * preferences and attaches the two button listeners. handleCrossPromotion relies on those services
 * and on the saved extras, so it must run only after onCreate. It logs the event, stores true for
 * this promo type under the cross-promo preference key, opens the page matching the type and
 * closes the screen.
 */
package simply.learn.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;

import simply.learn.english.R;
import simply.learn.logic.StoreLinkOpener;
import simply.learn.logic.helper.CultureHelper;
import simply.learn.logic.helper.PreferenceHelper;

public class PromoScreenActivity extends AppCompatActivity {

    ImageView promoCoverImageView;
    LinearLayout promoLinearLayoutButton01;
    LinearLayout promoLinearLayoutButton02;
    TextView promoTextView01;
    TextView promoTextView02;
    TextView promoCardViewButtonText01;
    TextView promoCardViewButtonText02;

    private final String TAG = "PromoScreenActivity ";
    private Context context;
    /**
     * Taken from the isPopup extra in onCreate; stays null when the intent has no extras.
     */
    private String popupType;
    private FirebaseAnalytics analytics;
    private PreferenceHelper promoPreferences;
    private StoreLinkOpener storeLinkOpener;
    /**
     * Intent extras saved in onCreate; handleCrossPromotion reads the type from here again rather
     * than from popupType.
     */
    private Bundle extras;


    final void handleCrossPromotion() {
        Intent intent = getIntent();
        Bundle intentExtras = intent.getExtras();
        if (intentExtras != null) {
            // Adds the screen id to the extras, so the logged event carries it together with the
            // incoming values.
            intentExtras.putString("screen_id", "cross_promotion");
            analytics.logEvent("cross_promotion", intentExtras);

            storeLinkOpener = new StoreLinkOpener(this);
            // Saves true for the current popup type under the cross-promo key.
            promoPreferences.saveBoolean("key_pref_cross_promo", popupType, true);

            String type = extras.getString("isPopup");
            // Checks the types in the same order as showPromoForType, so the opened page matches
            // the promo that was shown; any unlisted type falls through to the last page.
            if (type.equals("LING_APPS")) {
                storeLinkOpener.openLingApp();
            } else if (type.equals("LINGLY_COURSES")) {
                storeLinkOpener.openLandingPage(CultureHelper.getTargetCulture(context));
            } else if (type.equals("WRITEME_APPS")) {
                storeLinkOpener.openWriteMePage();
            } else if (type.equals("VOCLY_APPS")) {
                storeLinkOpener.openVoclyPage();
            } else {
                storeLinkOpener.openThaiPodPage();
            }
            // Closes the promo once the external page has been requested.
            finish();

        }
    }

    private void showLingPromo() {
        promoCoverImageView.setImageDrawable(getResources().getDrawable(R.drawable.ling_promo));
        promoTextView01.setText(R.string.ling_promo_title_text);
        promoTextView02.setText(R.string.ling_promo_body_text);
        promoCardViewButtonText01.setText(R.string.ling_promo_download_button_text);
        promoCardViewButtonText02.setText(R.string.ling_promo_cancel_button_text);
    }

    private void showLinglyPromo() {
        promoCoverImageView.setImageDrawable(getResources().getDrawable(R.drawable.lingly_promo));
        promoTextView01.setText(R.string.lingly_promo_title_text);
        promoTextView02.setText(R.string.lingly_promo_body_text);
        promoCardViewButtonText01.setText(R.string.lingly_promo_download_button_text);
        promoCardViewButtonText02.setText(R.string.lingly_promo_cancel_button_text);
    }

    private void initServices() {
        analytics = FirebaseAnalytics.getInstance(this);
        promoPreferences = new PreferenceHelper(this);
    }

    private void showThaiPodPromo() {
        promoCoverImageView.setImageDrawable(getResources().getDrawable(R.drawable.thai_pod_promo));
        promoTextView01.setText(R.string.thai_pod_promo_title_text);
        // This promo has no body text, so the second text view is hidden; the other two promos
        // with a single text do the same.
        promoTextView02.setVisibility(View.GONE);
        promoCardViewButtonText01.setText(R.string.promo_download_button_text);
        promoCardViewButtonText02.setText(R.string.promo_cancel_button_text);
    }

    /**
     * Any type other than the four named ones, including an unexpected value, gets the last promo.
     */
    private void showPromoForType() {
        if (popupType.equals("LING_APPS")) {
            showLingPromo();
        } else if (popupType.equals("LINGLY_COURSES")) {
            showLinglyPromo();
        } else if (popupType.equals("WRITEME_APPS")) {
            showWritemePromo();
        } else if (popupType.equals("VOCLY_APPS")) {
            showVoclyPromo();
        } else {
            showThaiPodPromo();
        }
    }

    private void showVoclyPromo() {
        promoCoverImageView.setImageDrawable(getResources().getDrawable(R.drawable.promotion_vocly));
        promoTextView01.setText(R.string.vocly_promo_title_text);
        promoTextView02.setVisibility(View.GONE);
        promoCardViewButtonText01.setText(R.string.promo_download_button_text);
        promoCardViewButtonText02.setText(R.string.promo_cancel_button_text);
    }

    private void showWritemePromo() {
        promoCoverImageView.setImageDrawable(getResources().getDrawable(R.drawable.promotion_writeme));
        promoTextView01.setText(R.string.writeme_promo_title_text);
        promoTextView02.setVisibility(View.GONE);
        promoCardViewButtonText01.setText(R.string.promo_download_button_text);
        promoCardViewButtonText02.setText(R.string.promo_cancel_button_text);
    }

    private void setupButtonListeners() {
        promoLinearLayoutButton01.setOnClickListener(new PromoNextClickListener(this));
        promoLinearLayoutButton02.setOnClickListener(new PromoCloseClickListener(this));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.promo_activity);
        // Binds the view fields before any code below sets their content.
        ButterKnife.bind(this);

        context = PromoScreenActivity.this;

        extras = getIntent().getExtras();

        // Without extras, the layout's default content stays and popupType remains null.
        if (extras != null) {

            popupType = extras.getString("isPopup");
            showPromoForType();
        }
        // Analytics and preferences exist before the button listeners are attached.
        initServices();
        setupButtonListeners();
    }
}
