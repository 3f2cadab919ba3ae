/*
 * Drives StudyDetailActivity under Robolectric on the free test course's track and checks its
 * study flow. Rating the current card easy takes it out of PhraseContainer's due list until its
 * interval has passed. Rating every due card swaps the card counter for the no-cards and
 * notification views. The notify button schedules an alarm whose firing posts notification 1,
 * which reopens this screen on the same track. Two tests fix the Joda clock, so tearDown has to
 * hand it back.
 */
package simply.learn.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;

import simply.learn.TestCourse;
import simply.learn.english.R;
import simply.learn.model.Card;
import simply.learn.model.LearningTrack;
import simply.learn.model.PhraseContainer;

@RunWith(RobolectricTestRunner.class)
public class StudyDetailActivityTest {

    private static final LearningTrack TRACK = TestCourse.FREE.getGroup();
    private final Application context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Only the install's side effect is needed, so the returned handle is closed straight
        // away.
        TestCourse.install(context).close();
        SplashActivity.isInitialized = true;
    }

    @After
    public void tearDown() {
        // DateTimeUtils holds a process-wide clock, so without this a time fixed in one test would
        // carry into the next.
        DateTimeUtils.setCurrentMillisSystem();
    }

    private StudyDetailActivity open() {
        Intent intent = new Intent(context, StudyDetailActivity.class).putExtra("TRACK", TRACK);
        return Robolectric.buildActivity(StudyDetailActivity.class, intent).setup().get();
    }

    private static void rateEasy(StudyDetailActivity activity) {
        // Reveals the answer before rating, in the order a user would.
        activity.findViewById(R.id.show_answer_button).performClick();
        activity.findViewById(R.id.button_easy).performClick();
    }

    private List<Card> dueCards() {
        return PhraseContainer.getInstance().getDueCards(TRACK, context);
    }

    @Test
    public void ratedCardIsNotDueUntilItsIntervalHasPassed() {
        StudyDetailActivity activity = open();
        Card card = activity.currentCard;
        rateEasy(activity);

        assertFalse(dueCards().contains(card));
        // Example: a card reviewed at time T with interval 3 is checked at T plus 3 days and 1
        // minute, just past the end of its interval.
        DateTimeUtils.setCurrentMillisFixed(
                card.getLastReviewDate().plusDays(card.getInterval()).plusMinutes(1).getMillis());
        assertTrue(dueCards().contains(card));
    }

    @Test
    public void lastCardLeadsToNoCardsLeftLayout() {
        StudyDetailActivity activity = open();
        // Counted before any rating, so the loop rates exactly the cards that were due when the
        // screen opened.
        int count = dueCards().size();
        for (int i = 0; i < count; i++) {
            rateEasy(activity);
        }

        assertEquals(View.GONE, activity.findViewById(R.id.cards_left).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_cards_left).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.notification_card).getVisibility());
    }

    @Test
    public void notifyMeSetsAlarmWhoseReceiverPostsNotificationOpeningTheTrack() {
        // Before the course was loaded no card is due, so the screen opens on the no-cards layout.
        DateTimeUtils.setCurrentMillisFixed(0);
        StudyDetailActivity activity = open();
        activity.findViewById(R.id.button_notification).performClick();
        // Only the opening needs the epoch clock, so it is reset before the alarm fires.
        DateTimeUtils.setCurrentMillisSystem();

        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        // Runs the work the fired alarm posted to the main looper, so the notification exists
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        Notification notification = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(1);
        assertNotNull(notification);
        Intent[] opened = shadowOf(notification.contentIntent).getSavedIntents();
        // The last saved intent is the one that opens the activity; any earlier ones form its back
        // stack.
        Intent study = opened[opened.length - 1];
        assertEquals(StudyDetailActivity.class.getName(), study.getComponent().getClassName());
        assertEquals(TRACK, study.getSerializableExtra("TRACK"));
    }
}
