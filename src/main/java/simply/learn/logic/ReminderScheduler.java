/*
 * Sets a one-shot alarm one day from now, broadcasting to NotificationEventReceiver with the track
 * attached, and only when learning reminders are enabled in settings.
 */
package simply.learn.logic;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import simply.learn.model.LearningTrack;

public class ReminderScheduler {
	private Context context;
	public static String EXTRA_TRACK = "simply.learn.TRACK";

	public static String NOTIFICATION_ACTION = "simply.learn.notification";

	private AppSettings settings;

	private LearningTrack track;

	public ReminderScheduler(Context context, LearningTrack track, AppSettings settings) {
		this.context = context;
		this.track = track;
		this.settings = settings;
	}

	public void scheduleIfEnabled() {
		if (settings.isLearningReminderEnabled()) {
			scheduleDailyAlarm();
		}
	}

	private void scheduleDailyAlarm() {
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// set fires once, not repeatedly; RTC uses wall-clock time and does not wake the device.
		am.set(AlarmManager.RTC, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY, createAlarmIntent(context));
	}

	private PendingIntent createAlarmIntent(Context context) {
		Intent i = new Intent(context, NotificationEventReceiver.class);
		i.setAction(NOTIFICATION_ACTION);
		i.putExtra(EXTRA_TRACK, track);
		// Request code 0 with FLAG_CANCEL_CURRENT means a repeated call replaces the earlier
		// alarm.
		return PendingIntent.getBroadcast(context, 0, i, PendingIntent.FLAG_CANCEL_CURRENT);
	}
}
