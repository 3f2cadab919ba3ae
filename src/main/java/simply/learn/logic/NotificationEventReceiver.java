package simply.learn.logic;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import simply.learn.model.LearningTrack;
import simply.learn.view.StudyDetailActivity;

/**
 * Receives the reminder alarm of ReminderScheduler: posts the study reminder for the track in the
 * intent and sets the next day's alarm, since the alarm fires only once.
 */
public class NotificationEventReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        LearningTrack track = (LearningTrack) intent.getSerializableExtra(ReminderScheduler.EXTRA_TRACK);
        new ReminderNotifier(context, new StudyCountHelper(context, track), track, new Notification.Builder(context))
                .showIfNeeded(new Intent(context, StudyDetailActivity.class), new TaskStackBuilderFactory(context));
        new ReminderScheduler(context, track, new AppSettings(context)).scheduleIfEnabled();
    }
}
