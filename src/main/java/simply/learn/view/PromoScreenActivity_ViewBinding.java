/*
 * Connects a PromoScreenActivity to its layout by storing the cover image, the two button layouts
 * and four text views in the activity's fields. Each lookup fails immediately if the view is
 * missing or has the wrong type. unbind can run only once: it clears its own target first, throws
 * on any later call, then sets every bound field back to null so the activity no longer holds
 * those views.
 */
package simply.learn.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import simply.learn.english.R;

public class PromoScreenActivity_ViewBinding implements Unbinder {
  private PromoScreenActivity target;

  @UiThread
  public PromoScreenActivity_ViewBinding(PromoScreenActivity target, View source) {
    // Kept so unbind knows which activity's fields to clear.
    this.target = target;

    target.promoCoverImageView = Utils.findRequiredViewAsType(source, R.id.promoCoverImageView, "field 'promoCoverImageView'", ImageView.class);
    target.promoLinearLayoutButton01 = Utils.findRequiredViewAsType(source, R.id.promoLinearLayoutButton01, "field 'promoLinearLayoutButton01'", LinearLayout.class);
    target.promoLinearLayoutButton02 = Utils.findRequiredViewAsType(source, R.id.promoLinearLayoutButton02, "field 'promoLinearLayoutButton02'", LinearLayout.class);
    target.promoTextView01 = Utils.findRequiredViewAsType(source, R.id.promoTextView01, "field 'promoTextView01'", TextView.class);
    target.promoTextView02 = Utils.findRequiredViewAsType(source, R.id.promoTextView02, "field 'promoTextView02'", TextView.class);
    target.promoCardViewButtonText01 = Utils.findRequiredViewAsType(source, R.id.promoCardViewButtonText01, "field 'promoCardViewButtonText01'", TextView.class);
    target.promoCardViewButtonText02 = Utils.findRequiredViewAsType(source, R.id.promoCardViewButtonText02, "field 'promoCardViewButtonText02'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromoScreenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind throws rather than clearing twice.
    this.target = null;

    target.promoCoverImageView = null;
    target.promoLinearLayoutButton01 = null;
    target.promoLinearLayoutButton02 = null;
    target.promoTextView01 = null;
    target.promoTextView02 = null;
    target.promoCardViewButtonText01 = null;
    target.promoCardViewButtonText02 = null;
  }
}
