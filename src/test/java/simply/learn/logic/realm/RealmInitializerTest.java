/*
 * Checks that a learner's progress in an English course Realm survives the course file being
 * replaced. The old course gets a favourite, attempts, a study date and a quiz score.
 * RealmInitializer.prepareRealmFile then hands a PhraseBundle to the callback, after which the
 * file is deleted and a fresh course is written and loaded. The bundle's BackupMigrator then
 * restores sound files and quizzes into the new course, and reloading it and reading
 * PhraseContainer and QuizStats confirms what was carried across.
 */
package simply.learn.logic.realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Date;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import simply.learn.TestCourse;
import simply.learn.database.RealmConfigFactory;
import simply.learn.language.LanguageOption;
import simply.learn.language.store.UserProgress;
import simply.learn.logic.AppSettings;
import simply.learn.logic.migration.BackupMigrator;
import simply.learn.model.CardFactory;
import simply.learn.model.PhraseBundle;
import simply.learn.model.PhraseContainer;

@RunWith(RobolectricTestRunner.class)
public class RealmInitializerTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Set only by the callback given to RealmInitializer. It must be filled by the time
     * prepareRealmFile returns, or reading the migrator throws a NullPointerException.
     */
    private PhraseBundle bundle;

    @Test
    public void carriesTheOldCourseProgressIntoTheNewCourse() {
        // the old course, with one favourite practised three times, one phrase only studied once,
        // one untouched and one quiz result
        TestCourse.setLanguages(context);
        RealmConfiguration config = new RealmConfigFactory(context).buildConfiguration(LanguageOption.ENGLISH);
        Realm old = Realm.getInstance(config);
        old.executeTransaction(r -> {
            TestCourse.writeCourse(r);
            UserProgress progress = r.where(UserProgress.class).equalTo("id", 10103).findFirst();
            progress.updateFinished(true);
            progress.updateAttempts(3);
            for (int id : new int[]{10104, 10105}) {
                r.where(UserProgress.class).equalTo("id", id).findFirst().updateRating(2.5f); // the course's default
            }
            // Only 10104 gets a study date, so 10105 shows that a rating alone leaves the date
            // null; 86,400,000 ms is one day after the epoch.
            r.where(UserProgress.class).equalTo("id", 10104).findFirst().setLastStudied(new Date(86_400_000L));
        });
        new QuizStats(old).recordAnswer(TestCourse.FREE, 5);
        old.close();

        new RealmInitializer(context, LanguageOption.ENGLISH, new CardFactory(), b -> bundle = b)
                .prepareRealmFile(true);

        // the new course replaces the file, then the writer's migration runs on it
        assertTrue(new File(context.getFilesDir(), "en.realm").delete());
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(TestCourse::writeCourse);
        new PhraseInitializer(context, realm, new CardFactory(), new AppSettings(context)).initialize();
        BackupMigrator migrator = bundle.getMigrator();
        // The old Realm is closed by now, so the migrator is pointed at the open new Realm and a
        // QuizStats over it before it migrates anything.
        migrator.rebind(realm, new QuizStats(realm));
        migrator.migrateSoundFiles(PhraseContainer.getInstance(), bundle.getSoundFileBackups());
        migrator.migrateQuizzes(bundle.getQuizBackups());
        realm.close();

        realm = TestCourse.load(context);
        assertTrue(PhraseContainer.getInstance().getPhraseById(10103).isFavorite());
        assertEquals(3, PhraseContainer.getInstance().getPhraseById(10103).getQuizCount());
        assertEquals(new Date(86_400_000L), PhraseContainer.getInstance().getPhraseById(10104).getProgress().getLastStudiedDate());
        assertEquals(null, PhraseContainer.getInstance().getPhraseById(10105).getProgress().getLastStudiedDate());
        // Five is the count recorded for TestCourse.FREE on the old Realm before the switch.
        assertEquals(5, (int) new QuizStats(realm).getCorrectCounts().get(TestCourse.FREE));
        realm.close();
    }
}
