/*
 * Runs QuizDetailActivity on the free test course, started the way the quiz tab starts it, through
 * QuizLauncher. The tests answer by reading which button shows the correct text. Helpers find the
 * answer buttons and their coloured blocks by generated resource names, and two helpers read
 * private fields through reflection. The tests cover a perfect run with its stored score and
 * shared message, marking and counting a wrong answer, unlocking the quiz master badge, a repeated
 * text offered only once, and the return to the splash screen when the app is not initialised.
 */
package simply.learn.view;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.ContextCompat;
import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import io.realm.Realm;
import simply.learn.TestCourse;
import simply.learn.english.R;
import simply.learn.language.store.LanguageEntity;
import simply.learn.logic.AppSettings;
import simply.learn.logic.FacebookPublisher;
import simply.learn.logic.QuizHandler;
import simply.learn.logic.QuizLauncher;
import simply.learn.logic.realm.QuizStats;
import simply.learn.model.Badge;
import simply.learn.model.Category;
import simply.learn.model.Phrase;
import simply.learn.model.PhraseContainer;

@RunWith(RobolectricTestRunner.class)
public class QuizDetailActivityTest {

    private Category category;
    private int count;

    @Before
    public void setUp() {
        SplashActivity.isInitialized = true;
        TestCourse.install(RuntimeEnvironment.getApplication());
        category = TestCourse.FREE;
        // count is passed to QuizLauncher as the quiz size, and answerAllRight answers that many
        // questions.
        count = PhraseContainer.getInstance().getPhrases(category, null).size();
    }

    /** Starts the quiz as the quiz tab does, through QuizLauncher. */
    private QuizDetailActivity startQuiz() {
        // A plain host activity is enough: the launcher's intent is captured from it and used to
        // build the quiz screen.
        Activity host = Robolectric.setupActivity(Activity.class);
        new QuizLauncher(host, category, count).launchQuiz();
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(QuizDetailActivity.class, intent).setup().get();
    }

    /**
     * Returns the first of the getLastQuestionCount buttons whose text equals the correct text
     * when right is true, or differs from it when right is false. For example, with right false
     * and the correct text on button 0, it returns 1.
     */
    private int indexOfAnswer(QuizDetailActivity quiz, boolean right) {
        String correct = new AppSettings(quiz).getPhraseText(quiz.currentQuestion, true);
        for (int i = 0; i < QuizHandler.getLastQuestionCount(); i++) {
            if (correct.equals(answer(quiz, i).getText().toString()) == right) {
                return i;
            }
        }
        throw new AssertionError("no such answer");
    }

    private AppCompatRadioButton answer(QuizDetailActivity quiz, int i) {
        // Button ids are answer1, answer2 and so on, looked up by name, so index i maps to
        // answer(i+1).
        return quiz.findViewById(quiz.getResources().getIdentifier("answer" + (i + 1), "id", quiz.getPackageName()));
    }

    private int blockColour(QuizDetailActivity quiz, int i) {
        int id = quiz.getResources().getIdentifier("answer" + (i + 1) + "_block", "id", quiz.getPackageName());
        // The block's background must be a ColorDrawable, or the cast fails.
        return ((ColorDrawable) quiz.findViewById(id).getBackground()).getColor();
    }

    private void answerAllRight(QuizDetailActivity quiz) {
        // One right tap per question; a right answer moves on without the extra tap that a wrong
        // one needs.
        for (int q = 0; q < count; q++) {
            answer(quiz, indexOfAnswer(quiz, true)).performClick();
        }
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void rightAnswersToTheEndShowTheResultAndStoreIt() throws Exception {
        QuizDetailActivity quiz = startQuiz();
        answerAllRight(quiz);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        TextView message = dialog.findViewById(android.R.id.message);
        assertTrue(message.getText().toString().endsWith(quiz.getString(R.string.quizResult, count, count)));
        // The stored correct count for the category equals the full run.
        assertEquals(count, (int) new QuizStats(Realm.getDefaultInstance()).getCorrectCounts().get(category));

        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // share result
        shadowOf(getMainLooper()).idle();
        // The expected text fills the share template with the score, the total, the category name
        // and the app name.
        assertEquals(String.format(quiz.getString(R.string.share_quiz_result_message), count, count,
                category.getLocalizedName(quiz), quiz.getString(R.string.app_name)), sharedMessage(quiz));
    }

    /**
     * Reads the private message field of the activity's FacebookPublisher, so renaming that field
     * breaks this helper.
     */
    private static String sharedMessage(QuizDetailActivity quiz) throws ReflectiveOperationException {
        Field message = FacebookPublisher.class.getDeclaredField("message");
        message.setAccessible(true);
        return (String) message.get(quiz.getPublisher());
    }

    @Test
    public void wrongAnswerIsMarkedThenCountedOnTheNextTap() {
        QuizDetailActivity quiz = startQuiz();
        int right = indexOfAnswer(quiz, true);
        int wrong = indexOfAnswer(quiz, false);
        answer(quiz, wrong).performClick();

        // A wrong tap colours the right block green and the chosen one red, but does not count the
        // answer yet.
        assertEquals(ContextCompat.getColor(quiz, R.color.green500), blockColour(quiz, right));
        assertEquals(ContextCompat.getColor(quiz, R.color.red500), blockColour(quiz, wrong));
        assertEquals(0, quiz.quizController.getAnsweredCount());

        // The tap on the quiz frame registers the answer, as one wrong and none right.
        quiz.quizFrame.performClick();
        assertEquals(1, quiz.quizController.getAnsweredCount());
        assertEquals("1", ((TextView) quiz.findViewById(R.id.bad_score)).getText().toString());
        assertEquals("0", ((TextView) quiz.findViewById(R.id.good_score)).getText().toString());
    }

    @Test
    public void perfectRunThatMastersAThirdCategoryUnlocksQuizMaster() {
        QuizStats stats = new QuizStats(Realm.getDefaultInstance());
        stats.recordAnswer(TestCourse.FREE_2, 10);
        stats.recordAnswer(TestCourse.LOCKED, 10);
        // The other two categories sit at 10 and this one at 10 minus count, so a perfect run
        // lifts it to 10. With six phrases, it starts at 4.
        stats.recordAnswer(category, 10 - count);
        QuizDetailActivity quiz = startQuiz();
        answerAllRight(quiz);

        assertTrue(Badge.QUIZ_MASTER.isUnlocked(quiz));
        // Earning the badge ends the screen, and the latest dialog announces the badge.
        assertTrue(quiz.isFinishing());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(message.getText().toString().startsWith(
                quiz.getString(R.string.badge_earned, Badge.QUIZ_MASTER.getTitle(quiz))));
    }

    @Test
    public void aTextTwiceInTheCategoryIsOfferedOnlyOnce() {
        // the second phrase reads as the first, its text a String of its own as read from a course
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> TestCourse.set(r.where(LanguageEntity.class).equalTo("name", "Good morning").findFirst(), "name", new String("Hello")));
        realm.close();
        TestCourse.load(RuntimeEnvironment.getApplication()).close();
        QuizDetailActivity quiz = startQuiz();

        // Each of the thirty rounds asks nextQuestion again. Every time, exactly one option may
        // carry the question's text, compared with equals rather than identity.
        for (int i = 0; i < 30; i++) {
            quiz.quizController.nextQuestion();
            String question = quiz.quizController.getCurrentPhrase().getText();
            int offered = 0;
            for (Phrase option : quiz.quizController.getAnswerOptions()) {
                if (option.getText().equals(question)) {
                    offered++;
                }
            }
            assertEquals(1, offered);
            // as many answer buttons as options, the right one among them
            assertEquals(QuizHandler.getLastQuestionCount(), quiz.quizController.getAnswerOptions().size());
        }
    }

    @Test
    public void restartedProcessSendsTheQuizBackToTheSplashScreen() {
        // With the flag false, as after a restarted process, the screen is only created. It must
        // finish and start the splash screen with FLAG_ACTIVITY_CLEAR_TOP.
        SplashActivity.isInitialized = false;
        Intent intent = new Intent().putExtra("CATEGORY", category);
        QuizDetailActivity quiz = Robolectric.buildActivity(QuizDetailActivity.class, intent).create().get();

        assertTrue(quiz.isFinishing());
        Intent next = shadowOf(quiz).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
