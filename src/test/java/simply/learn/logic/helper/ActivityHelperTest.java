/*
 * Checks behaviour when a course file already exists for the chosen language. Both tests write
 * TestCourse's rows into the Realm configuration that RealmConfigFactory builds for English, not
 * into the default one. The first test clears PhraseContainer and calls finishAndStart, expecting
 * phrases loaded, StartTabActivity started and the caller finishing. The second clears the default
 * configuration and reruns MyApplication.onCreate, expecting the default Realm to point at the
 * course file with all its rows and no screen started.
 */
package simply.learn.logic.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.realm.Realm;
import simply.learn.TestCourse;
import simply.learn.database.RealmConfigFactory;
import simply.learn.language.LanguageOption;
import simply.learn.language.store.UserProgress;
import simply.learn.logic.MyApplication;
import simply.learn.model.PhraseContainer;
import simply.learn.view.StartTabActivity;

@RunWith(RobolectricTestRunner.class)
public class ActivityHelperTest {

    @Test
    public void downloadedCourseOpensMainScreenWithItsPhrases() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        TestCourse.setLanguages(activity);
        Realm course = Realm.getInstance(new RealmConfigFactory(activity).buildConfiguration(LanguageOption.ENGLISH));
        course.executeTransaction(TestCourse::writeCourse);
        course.close();
        // Clearing the container means the non-empty check below proves that finishAndStart loaded
        // the phrases, not an earlier test.
        PhraseContainer.getInstance().clear();

        new ActivityHelper().finishAndStart(activity);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(StartTabActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(PhraseContainer.getInstance().isEmpty());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void startWithDownloadedCourseSetsItsRealmAndOpensNoScreen() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        TestCourse.setLanguages(app);
        Realm course = Realm.getInstance(new RealmConfigFactory(app).buildConfiguration(LanguageOption.ENGLISH));
        course.executeTransaction(TestCourse::writeCourse);
        course.close();
        // With the default configuration removed, the row count below depends on onCreate setting
        // it again.
        Realm.setDefaultConfiguration(null);

        app.onCreate(); // a new process's start, the course file present

        assertNull(shadowOf(app).getNextStartedActivity());
        Realm realm = Realm.getDefaultInstance();
        // Three categories of six phrases give 18 rows.
        assertEquals(18, realm.where(UserProgress.class).findAll().size());
        realm.close();
    }
}
