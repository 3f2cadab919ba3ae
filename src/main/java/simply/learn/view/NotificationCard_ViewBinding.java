/*
 * Connects a NotificationCard to its layout. The constructor stores the card view in the target's
 * field and attaches click listeners to the no-notification and notification buttons, keeping both
 * buttons so unbind can detach them. unbind clears the target, the card field and both listeners,
 * and may run only once.
 */
package simply.learn.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import simply.learn.english.R;

public class NotificationCard_ViewBinding implements Unbinder {
  private NotificationCard target;

  private View buttonNoNotificationView;

  private View buttonNotificationView;

  @UiThread
  public NotificationCard_ViewBinding(final NotificationCard target, View source) {
    this.target = target;

    View view;
    // Fails at binding time if the layout lacks the card or that view is not a CardView.
    target.notificationCardView = Utils.findRequiredViewAsType(source, R.id.notification_card, "field 'notificationCardView'", CardView.class);
    view = Utils.findRequiredView(source, R.id.button_no_notification, "method 'dontNotifyMe'");
    buttonNoNotificationView = view;
    view.setOnClickListener(new DontNotifyClickListener(
      this, target));
    view = Utils.findRequiredView(source, R.id.button_notification, "method 'notifyMe'");
    buttonNotificationView = view;
    view.setOnClickListener(new NotifyMeClickListener(
      this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationCard target = this.target;
    // A second unbind finds the target already cleared and throws instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notificationCardView = null;

    buttonNoNotificationView.setOnClickListener(null);
    buttonNoNotificationView = null;
    buttonNotificationView.setOnClickListener(null);
    buttonNotificationView = null;
  }
}
