package simply.learn.view;

import android.app.Activity;
import android.widget.LinearLayout;

import simply.learn.logic.AppSettings;
import simply.learn.logic.ButterKnifeBinder;
import simply.learn.logic.ReminderScheduler;
import simply.learn.model.LearningTrack;

/**
 * Shows the empty state when no cards are left, along with the reminder card, and schedules
 * reminders.
 */
public class NoCardsLeftLayout {
  LinearLayout cardsLeftLinearLayout;
  LinearLayout noCardsLeftLinearLayout;
  private Activity activity;
  ButterKnifeBinder layoutHelper = new ButterKnifeBinder();
  ReminderScheduler cardsLeftPresenter;
  NotificationCard notificationCard;

  /**
   * The scheduler and the notification card share one AppSettings, so both read the same
   * notification choice.
   */
  public NoCardsLeftLayout(Activity activity, LearningTrack planner,
      AppSettings shouldShowNotifications) {
    this.activity = activity;
    this.cardsLeftPresenter = new ReminderScheduler(activity, planner, shouldShowNotifications);
    this.notificationCard = new NotificationCard(activity, shouldShowNotifications, cardsLeftPresenter);
  }

  private void initLayoutHelper() {
    layoutHelper.bind(this, activity);
  }

  /**
   * Hides the cards-left view and shows the no-cards view.
   */
  private void bindCardCounts() {
    VisibilityController cardsLeftLayout = new VisibilityController(cardsLeftLinearLayout);
    cardsLeftLayout.hide();

    VisibilityController noCardsLeftLayout = new VisibilityController(noCardsLeftLinearLayout);
    noCardsLeftLayout.show();
  }

  private void showNotification() {
    notificationCard.updateCard();
  }

  /**
   * Binding must happen first, since both layouts come from it; it runs again on every refresh.
   */
  void refresh() {
    initLayoutHelper();
    bindCardCounts();
    showNotification();
    cardsLeftPresenter.scheduleIfEnabled();
  }
}
