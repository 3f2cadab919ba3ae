/*
 * Switches the screen to its no-cards-left state. refresh binds the two layouts, hides the
 * cards-left one and shows the no-cards-left one. It then updates the notification card and
 * schedules a reminder if reminders are enabled.
 */
package simply.learn.view;

import android.app.Activity;
import android.widget.LinearLayout;

import simply.learn.logic.AppSettings;
import simply.learn.logic.ButterKnifeBinder;
import simply.learn.logic.ReminderScheduler;
import simply.learn.model.LearningTrack;

public class NoCardsLeftLayout {
  LinearLayout cardsLeftLinearLayout;
  LinearLayout noCardsLeftLinearLayout;
  private Activity activity;
  ButterKnifeBinder binder = new ButterKnifeBinder();
  ReminderScheduler reminderScheduler;
  NotificationCard notificationCard;

  public NoCardsLeftLayout(Activity activity, LearningTrack track,
      AppSettings appSettings) {
    this.activity = activity;
    this.reminderScheduler = new ReminderScheduler(activity, track, appSettings);
    // The card receives the same scheduler that refresh uses later.
    this.notificationCard = new NotificationCard(activity, appSettings, reminderScheduler);
  }

  private void bindViews() {
    binder.bind(this, activity);
  }

  private void showNoCardsLeft() {
    VisibilityController cardsLeftLayout = new VisibilityController(cardsLeftLinearLayout);
    cardsLeftLayout.hide();

    VisibilityController noCardsLeftLayout = new VisibilityController(noCardsLeftLinearLayout);
    noCardsLeftLayout.show();
  }

  private void showNotification() {
    notificationCard.updateCard();
  }

  void refresh() {
    // The layout fields are set only by this binding, so it has to run before showNoCardsLeft; it
    // runs again on every refresh.
    bindViews();
    showNoCardsLeft();
    showNotification();
    reminderScheduler.scheduleIfEnabled();
  }
}
