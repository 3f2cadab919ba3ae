/*
 * Closes the promo screen by finishing its activity on any click.
 */
package simply.learn.view;

import android.view.View;

class PromoCloseClickListener implements View.OnClickListener {
  final PromoScreenActivity activity;

  PromoCloseClickListener(PromoScreenActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    activity.finish();
  }
}
