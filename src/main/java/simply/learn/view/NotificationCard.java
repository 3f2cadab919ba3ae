/*
 * Shows a card that offers the learning reminder only while the reminder is off, and switches the
 * reminder on or off from the card's two choices. updateCard binds the card view and builds its
 * visibility controller. It must therefore run before dontNotifyMe or notifyMe, since both hide
 * the card through that controller.
 */
package simply.learn.view;

import android.app.Activity;

import androidx.cardview.widget.CardView;

import simply.learn.logic.AppSettings;
import simply.learn.logic.ButterKnifeBinder;
import simply.learn.logic.ReminderScheduler;

public class NotificationCard {

    CardView notificationCardView;
    AppSettings preferences;
    ButterKnifeBinder binder = new ButterKnifeBinder();
    private Activity activity;
    private ReminderScheduler reminderScheduler;
    private VisibilityController cardController;

    public NotificationCard(Activity activity, final AppSettings preferences, ReminderScheduler reminderScheduler) {
        this.activity = activity;
        this.preferences = preferences;
        this.reminderScheduler = reminderScheduler;
    }

    private void initCardView() {
        binder.bind(this, activity);
        cardController = new VisibilityController(notificationCardView);
    }

    /**
     * Rebinds the views and builds a new controller on every call, so the card reflects the
     * current setting each time.
     */
    public void updateCard() {
        initCardView();
        // The card is only offered while the reminder is still off
        if (preferences.isLearningReminderEnabled()) {
            cardController.makeInvisible();
        } else {
            cardController.show();
        }
    }

    public void dontNotifyMe() {
        preferences.disableLearningReminder();
        cardController.makeInvisible();
    }

    public void notifyMe() {
        preferences.enableLearningReminder();
        cardController.makeInvisible();
        // Runs after the setting is enabled, so the scheduler sees the reminder as on and actually
        // schedules it.
        reminderScheduler.scheduleIfEnabled();
    }
}
