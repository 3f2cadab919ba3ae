/*
 * Exercises the shop screen with the billing library as used in tests. Before each test,
 * TestCourse is written into the default Realm and an anonymous sign-in is completed. openShop
 * sets up the screen and idles the main looper so the store's replies arrive. The tests cover the
 * shown prices, the popup layout, that tapping both offers leaves HEALTH locked, and that a
 * product marked owned unlocks its category once the purchases-updated broadcast is handled.
 * LessonCategory.isVisible returns true for a locked category.
 */
package simply.learn.logic.billing;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import simply.learn.TestCourse;
import simply.learn.english.R;
import simply.learn.logic.helper.ProductHelper;
import simply.learn.model.LessonCategory;

@RunWith(RobolectricTestRunner.class)
public class ShopActivityTest {

    @Before
    public void setUp() {
        TestCourse.write(RuntimeEnvironment.getApplication());
        FirebaseAuth.getInstance().signInAnonymously(); // the biller writes under the signed-in user
        // Idling lets the sign-in complete before any shop opens.
        shadowOf(getMainLooper()).idle();
    }

    /** Opens the shop and lets the store's answers arrive. */
    private ShopActivity openShop() {
        ShopActivity shop = Robolectric.setupActivity(ShopActivity.class);
        shadowOf(getMainLooper()).idle();
        return shop;
    }

    @Test
    public void shopListsBothOffersWithStorePrices() {
        openShop(); // a biller stores the store's prices, as the main screen's does
        // Only the second shop's text views are checked, since they show the prices the first one
        // stored.
        ShopActivity shop = openShop();

        // The all-languages offer reads 10 USD and the single-language offer 3 USD, and the bottom
        // bar stays visible.
        assertEquals("10 USD", shop.allLanguageEachPriceTextView.getText().toString());
        assertEquals("3 USD", shop.eachLanguageEachPriceTextView.getText().toString());
        assertEquals(View.VISIBLE, shop.bottomItemLinearLayout.getVisibility());
    }

    @Test
    public void shopAsPopupHidesToolbar() {
        // The isPopup extra set to true is what removes the toolbar from the layout.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopActivity.class).putExtra("isPopup", true);
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class, intent).setup().get();

        assertEquals(View.GONE, shop.findViewById(R.id.toolbar).getVisibility());
    }

    @Test
    public void purchaseAttemptLeavesEverythingLocked() {
        ShopActivity shop = openShop();

        // Both offers are tapped and the looper idled so any purchase flow finishes; afterwards
        // nothing is owned and HEALTH is still locked.
        shop.allLanguageCardViewButton.performClick();
        shop.eachLanguageCardViewButton.performClick();
        shadowOf(getMainLooper()).idle();

        assertFalse(new ProductHelper(shop).isPurchasedProduct());
        assertTrue(TestCourse.LOCKED.isVisible(shop)); // isVisible means locked
        assertEquals(View.VISIBLE, shop.bottomItemLinearLayout.getVisibility());
    }

    @Test
    public void categoryProductOwnedAfterPromoUnlocksThatCategoryOnly() {
        ShopActivity shop = openShop();
        // marked for the rest of this JVM: a category that no other test uses
        BillingProcessor.markOwnedForTest("simply.learn.english.romance");
        // ROMANCE still reads as locked after being marked; the broadcast below is what makes the
        // shop notice the owned product.
        assertTrue(LessonCategory.ROMANCE.isVisible(shop));

        shop.sendBroadcast(new Intent("com.android.vending.billing.PURCHASES_UPDATED"));
        shadowOf(getMainLooper()).idle();

        // Only ROMANCE becomes unlocked while HEALTH stays locked, so a category product unlocks
        // its own category alone.
        assertFalse(LessonCategory.ROMANCE.isVisible(shop));
        assertTrue(TestCourse.LOCKED.isVisible(shop));
    }
}
