/*
 * Opens PromoScreenActivity for a named cross promotion, passed in the isPopup extra, and checks
 * both of its buttons. The first button records the promotion as seen under key_pref_cross_promo,
 * opens the promotion's page through ACTION_VIEW and finishes. The second button only finishes the
 * screen.
 */
package simply.learn.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import simply.learn.english.R;
import simply.learn.logic.helper.PreferenceHelper;

@RunWith(RobolectricTestRunner.class)
public class PromoScreenActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private PromoScreenActivity open(String promo) {
        Intent intent = new Intent(context, PromoScreenActivity.class).putExtra("isPopup", promo);
        return Robolectric.buildActivity(PromoScreenActivity.class, intent).setup().get();
    }

    @Test
    public void downloadButtonMarksPromoSeenAndOpensItsPage_closeButtonOnlyCloses() {
        PromoScreenActivity promo = open("VOCLY_APPS");
        promo.findViewById(R.id.promoLinearLayoutButton01).performClick();

        // getBoolean2 reads the flag stored for this promotion name under the shared key.
        assertTrue(new PreferenceHelper(context).getBoolean2("key_pref_cross_promo", "VOCLY_APPS"));
        Intent opened = shadowOf(promo).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(context.getString(R.string.vocly_app_url), opened.getDataString());
        assertTrue(promo.isFinishing());

        // A different promotion is used so its flag starts unset, and the final check shows that
        // the close button wrote nothing.
        PromoScreenActivity other = open("WRITEME_APPS");
        other.findViewById(R.id.promoLinearLayoutButton02).performClick();
        assertTrue(other.isFinishing());
        assertFalse(new PreferenceHelper(context).getBoolean2("key_pref_cross_promo", "WRITEME_APPS"));
    }
}
