/*
 * Posts a reminder notification for one learning track when the study-count helper reports cards
 * to study. showIfNeeded must run first, because it stores the intent and stack factory that
 * building the notification reads. Tapping the notification opens that intent on top of
 * StudyDetailActivity's parent stack, with the track attached as the "TRACK" extra.
 */
package simply.learn.logic;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;

import simply.learn.english.R;
import simply.learn.model.LearningTrack;
import simply.learn.view.StudyDetailActivity;

public class ReminderNotifier {

	private Context context;
	private StudyCountHelper reminderPolicy;
	private Notification.Builder builder;
	private TaskStackBuilderFactory stackFactory;

	private Intent trackIntent;

	LearningTrack track;

	public ReminderNotifier(Context context, StudyCountHelper reminderPolicy, LearningTrack track, Notification.Builder builder) {
		this.context = context;
		this.reminderPolicy = reminderPolicy;
		this.builder = builder;
		this.track = track;
	}

	private void buildNotification() {
		builder.setContentTitle(reminderPolicy.getStudyLabel())
				.setAutoCancel(true)
				.setContentText("Flashcards for the track " + track.getTitle(context) + " are waiting for you!")
				.setPriority(Notification.PRIORITY_DEFAULT)
				.setSmallIcon(R.drawable.book_inset)
				.setContentIntent(createContentIntent());
	}

	private PendingIntent createContentIntent() {
		// The extra goes into the caller's own intent object, so that intent is changed.
		trackIntent.putExtra("TRACK", track);

		// FLAG_CANCEL_CURRENT cancels any matching earlier pending intent, so the new one carries
		// this track's extras.
		return buildBackStack().getPendingIntent(0, PendingIntent.FLAG_CANCEL_CURRENT);
	}

	private TaskStackBuilder buildBackStack() {
		TaskStackBuilder stackBuilder = stackFactory.createTaskStack();
		stackBuilder.addParentStack(StudyDetailActivity.class);
		stackBuilder.addNextIntent(trackIntent);

		return stackBuilder;
	}

	private void postNotification() {
		NotificationManager notificationManager =
				(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// The fixed id 1 makes each new reminder replace the previous one rather than stack.
		notificationManager.notify(1, builder.build());
	}

	public void showIfNeeded(Intent intent, TaskStackBuilderFactory stackFactory) {
		trackIntent = intent;
		this.stackFactory = stackFactory;

		if (reminderPolicy.hasCardsToStudy()) {
			buildNotification();
			postNotification();
		}
	}
}
