/*
 * Binds the cards-left and no-cards-left layouts by id from the given root into a
 * NoCardsLeftLayout, and fails if either is missing or is not a LinearLayout. unbind sets both to
 * null and drops the target, and a second unbind throws.
 */
package simply.learn.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import simply.learn.english.R;

public class NoCardsLeftLayout_ViewBinding implements Unbinder {
  private NoCardsLeftLayout target;

  @UiThread
  public NoCardsLeftLayout_ViewBinding(NoCardsLeftLayout target, View source) {
    this.target = target;

    target.cardsLeftLinearLayout = Utils.findRequiredViewAsType(source, R.id.cards_left, "field 'cardsLeftLinearLayout'",
        LinearLayout.class);
    target.noCardsLeftLinearLayout = Utils.findRequiredViewAsType(source, R.id.no_cards_left,
        "field 'noCardsLeftLinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoCardsLeftLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardsLeftLinearLayout = null;
    target.noCardsLeftLinearLayout = null;
  }
}
