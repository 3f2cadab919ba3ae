/*
 * Looks up each required view in the source view by resource id, casts it to the field's declared
 * type and stores it on the target. unbind clears the same fields and then lets the parent binding
 * clear its own. findRequiredViewAsType fails when a view is missing or has another type, and uses
 * the quoted field description in its error message. A binding serves one target and can be
 * unbound only once.
 */
package simply.learn.logic.billing;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import simply.learn.english.R;
import simply.learn.view.CustomActionBarActivity_ViewBinding;

/**
 * Binds ShopActivity's views by resource id when ButterKnife.bind(this) runs in onCreate. Each field
 * name must match a view in shop_activity.
 */
public class ShopActivity_ViewBinding extends CustomActionBarActivity_ViewBinding {
  /**
   * Holds the target until unbind; null here marks the bindings as cleared.
   */
  private ShopActivity target;

  @UiThread
  public ShopActivity_ViewBinding(ShopActivity target, View source) {
    // The parent binding binds the base activity's views before this class binds the shop's own
    // views.
    super(target, source);

    this.target = target;

    target.shopPromoAllLanguageTextView01 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.shopPromoAllLanguageTextView01, "field 'shopPromoAllLanguageTextView01'", TextView.class);
    target.shopPromoEachLanguageTextView01 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.shopPromoEachLanguageTextView01, "field 'shopPromoEachLanguageTextView01'", TextView.class);
    target.allLanguageFullPriceTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.allLanguageFullPriceTextView, "field 'allLanguageFullPriceTextView'", TextView.class);
    target.allLanguageEachPriceTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.allLanguageEachPriceTextView, "field 'allLanguageEachPriceTextView'", TextView.class);
    target.eachLanguageFullPriceTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.eachLanguageFullPriceTextView, "field 'eachLanguageFullPriceTextView'", TextView.class);
    target.eachLanguageEachPriceTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.eachLanguageEachPriceTextView, "field 'eachLanguageEachPriceTextView'", TextView.class);
    target.allLanguageCardViewButton = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.allLanguageCardViewButton, "field 'allLanguageCardViewButton'", CardView.class);
    target.eachLanguageCardViewButton = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.eachLanguageCardViewButton, "field 'eachLanguageCardViewButton'", CardView.class);
    target.allLanguageCoverImageView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.allLanguageCoverImageView, "field 'allLanguageCoverImageView'", ImageView.class);
    target.eachLanguageCoverImageView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.eachLanguageCoverImageView, "field 'eachLanguageCoverImageView'", ImageView.class);
    // The resource id bottom_item_linear_layout differs from the field name; only the id is used
    // for the lookup.
    target.bottomItemLinearLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.bottom_item_linear_layout, "field 'bottomItemLinearLayout'", LinearLayout.class);
    target.textAllLanguageButton = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.textAllLanguageButton, "field 'textAllLanguageButton'", TextView.class);
    target.textSingleLanguageButton = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.textSingleLanguageButton, "field 'textSingleLanguageButton'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a failure partway through still blocks a repeat
    // call.
    this.target = null;

    target.shopPromoAllLanguageTextView01 = null;
    target.shopPromoEachLanguageTextView01 = null;
    target.allLanguageFullPriceTextView = null;
    target.allLanguageEachPriceTextView = null;
    target.eachLanguageFullPriceTextView = null;
    target.eachLanguageEachPriceTextView = null;
    target.allLanguageCardViewButton = null;
    target.eachLanguageCardViewButton = null;
    target.allLanguageCoverImageView = null;
    target.eachLanguageCoverImageView = null;
    target.bottomItemLinearLayout = null;
    target.textAllLanguageButton = null;
    target.textSingleLanguageButton = null;

    // The parent's fields are cleared after this class's fields, the reverse of the constructor's
    // order.
    super.unbind();
  }
}
