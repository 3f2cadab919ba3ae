/*
 * Checks that PhraseInitializer, run through TestCourse, loads every phrase with its category,
 * translation and card into PhraseContainer. It also checks that a favourite and a quiz score
 * written through the Realm survive closing it and loading again.
 */
package simply.learn.logic.realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import io.realm.Realm;
import simply.learn.TestCourse;
import simply.learn.model.Phrase;
import simply.learn.model.PhraseContainer;

@RunWith(RobolectricTestRunner.class)
public class PhraseInitializerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void loadsTheCourseWithItsCategoriesAndCards() {
        TestCourse.install(context).close();

        // Three categories of six phrases give 18. getPhrases for FREE with a null second argument
        // returns its six phrases, with "Hello" first.
        assertEquals(18, PhraseContainer.getInstance().size());
        List<Phrase> greetings = PhraseContainer.getInstance().getPhrases(TestCourse.FREE, null);
        assertEquals(6, greetings.size());
        Phrase hello = greetings.get(0);
        assertEquals("Hello", hello.getText());
        assertEquals("Hallo", hello.getTranslatedText());
        assertEquals(TestCourse.FREE, hello.getCategory());
        assertNotNull(hello.getCard());
        // The card points back at the phrase that holds it, so the link runs both ways.
        assertEquals(hello, hello.getCard().getPhrase());
    }

    @Test
    public void favouriteAndQuizResultOutliveClosingTheRealm() {
        Realm realm = TestCourse.install(context);
        // Ids are category id * 100 + position, so 10102 and 10101 are the second and first
        // phrases of category 101.
        PhraseContainer.getInstance().getPhraseById(10102).updateFavorite(true, realm);
        new QuizStats(realm).recordAnswer(TestCourse.FREE, 4);
        realm.close();

        // load reads the course again into the container, so the checks below see stored rows, not
        // the objects changed before the Realm was closed.
        realm = TestCourse.load(context);
        assertTrue(PhraseContainer.getInstance().getPhraseById(10102).isFavorite());
        assertFalse(PhraseContainer.getInstance().getPhraseById(10101).isFavorite());
        // getCorrectCounts maps each category to its stored count, here the 4 recorded for FREE.
        assertEquals(4, (int) new QuizStats(realm).getCorrectCounts().get(TestCourse.FREE));
        realm.close();
    }
}
