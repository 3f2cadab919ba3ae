package simply.learn.logic;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import simply.learn.english.R;
import simply.learn.model.LearningTrack;
import simply.learn.view.StudyDetailActivity;

/**
 * Receives the reminder alarm of ReminderScheduler: posts the study reminder for the track in the
 * intent and sets the next day's alarm, since the alarm fires only once. From Android 8 a
 * notification is shown only in a channel, which is made here.
 */
public class NotificationEventReceiver extends BroadcastReceiver {

    static final String CHANNEL_ID = "study_reminder";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Null when the intent carries no track extra.
        LearningTrack track = (LearningTrack) intent.getSerializableExtra(ReminderScheduler.EXTRA_TRACK);
        Notification.Builder builder = new Notification.Builder(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel with an id that already exists does not add a second one, so
            // doing it on every alarm keeps one channel.
            context.getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(
                    CHANNEL_ID, context.getString(R.string.study_reminder_channel), NotificationManager.IMPORTANCE_DEFAULT));
            builder.setChannelId(CHANNEL_ID);
        }
        new ReminderNotifier(context, new StudyCountHelper(context, track), track, builder)
                .showIfNeeded(new Intent(context, StudyDetailActivity.class), new TaskStackBuilderFactory(context));
        // Runs after the notification; without this call no further reminder fires, since each
        // alarm fires only once.
        new ReminderScheduler(context, track, new AppSettings(context)).scheduleIfEnabled();
    }
}
