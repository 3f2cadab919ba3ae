/*
 * Any click hands control to the promo activity's cross-promotion step.
 */
package simply.learn.view;

import android.view.View;

class PromoNextClickListener implements View.OnClickListener {
  final PromoScreenActivity activity;

  PromoNextClickListener(PromoScreenActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    activity.handleCrossPromotion();
  }
}
