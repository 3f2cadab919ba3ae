/*
 * Opens PhraseActivity on categories of the installed test course and checks what its expandable
 * phrase list shows and does. That covers row texts, the sounds played by a row and its speaker,
 * the Words button on each row, favourites, play-all, and copying text on a long press. setUp
 * marks the app as initialised and installs the course; the open helper starts the screen for a
 * category and idles the main looper. Views are read by their index among the list's current
 * children, so each index depends on which groups are expanded.
 */
package simply.learn.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import io.realm.Realm;
import simply.learn.TestCourse;
import simply.learn.english.R;
import simply.learn.language.store.LanguageEntity;
import simply.learn.language.store.LanguageEntityProxy;
import simply.learn.language.store.UserProgress;
import simply.learn.logic.PhraseListAdapter;
import simply.learn.logic.SoundPlayer;
import simply.learn.model.Category;
import simply.learn.model.LessonCategory;
import simply.learn.model.Phrase;
import simply.learn.model.PhraseContainer;

@RunWith(RobolectricTestRunner.class)
public class PhraseActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        SplashActivity.isInitialized = true;
        // The Realm handle returned by install is closed right away; each screen opens its own.
        TestCourse.install(context).close();
    }

    private PhraseActivity open(Category category) {
        Intent intent = new Intent(context, PhraseActivity.class).putExtra("CATEGORY", category);
        PhraseActivity activity = Robolectric.buildActivity(PhraseActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void openingACategoryListsItsPhrases() throws Exception {
        PhraseActivity activity = open(TestCourse.FREE);
        ExpandableListView list = activity.getExpandableListView();

        assertEquals(context.getString(R.string.greetings), activity.getTitle().toString());
        // The free category holds six phrases. With no group expanded, child indices 0 and 5 are
        // the first and last group rows.
        assertEquals(6, list.getExpandableListAdapter().getGroupCount());
        assertEquals("Hallo", ((TextView) list.getChildAt(0).findViewById(R.id.item2)).getText().toString());
        assertEquals("Wie geht es dir?", ((TextView) list.getChildAt(5).findViewById(R.id.item2)).getText().toString());

        // With two phrases open, the first one's speaker and row play its own sound.
        list.expandGroup(0);
        list.expandGroup(1);
        shadowOf(Looper.getMainLooper()).idle();
        // With groups 0 and 1 open, child 1 is the detail row of phrase 0 and group 1's row
        // follows it. The sound must still be phrase 0's.
        list.getChildAt(1).findViewById(R.id.item3m).performClick();
        assertEquals(activity.phrases.get(0).getSoundFilePath(), playedTrack(activity, "meaningPlayer"));
        // Flat position 1 is the same detail row; a row click goes through phrasePlayer rather
        // than meaningPlayer.
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        assertEquals(activity.phrases.get(0).getSoundFilePath(), playedTrack(activity, "phrasePlayer"));
    }

    @Test
    public void eachRowsWordsButtonOpensItsOwnPhrasesDetails() {
        // A Thai course, whose word entries show: every phrase but the third has a translation row.
        Realm realm = Realm.getDefaultInstance();
        // Relabels the course words from en to th and gives every free phrase a translation into
        // the user's language, except ids ending in 03 such as 10103. That leaves phrase index 2
        // without a Words entry.
        realm.executeTransaction(r -> {
            for (LanguageEntity word : r.where(LanguageEntity.class).equalTo("langCode", "en").findAll()) {
                TestCourse.set(word, "langCode", "th");
            }
            for (Phrase phrase : PhraseContainer.getInstance().getPhrases(TestCourse.FREE, null)) {
                if (phrase.getId() % 100 != 3) {
                    LanguageEntityProxy translation = r.createObject(LanguageEntityProxy.class);
                    TestCourse.set(translation, "originalLangCode", "th");
                    TestCourse.set(translation, "translatedLangCode", TestCourse.USER_LANGUAGE);
                    TestCourse.set(translation, "name", "word");
                    TestCourse.set(translation, "progress", r.where(UserProgress.class).equalTo("id", phrase.getId()).findFirst());
                }
            }
        });
        realm.close();
        // The target course preference is switched to th and the course is reloaded, so the
        // container and the screen pick up the Thai data.
        context.getSharedPreferences("pref_language", Context.MODE_PRIVATE).edit()
                .putString("current_target_course_language", "th").commit();
        TestCourse.load(context).close();
        PhraseActivity activity = open(TestCourse.FREE);
        ExpandableListView list = activity.getExpandableListView();

        list.expandGroup(0);
        list.expandGroup(1);
        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(1).findViewById(R.id.item4m).performClick();
        // Dialogs are keyed by phrase id: phrase 0's dialog is showing and phrase 1's was never
        // created.
        assertTrue(shadowOf(activity).getDialogById(activity.phrases.get(0).getId()).isShowing());
        assertEquals(null, shadowOf(activity).getDialogById(activity.phrases.get(1).getId()));

        // A row reused from a phrase without word entries shows Words for one that has them.
        activity.refresh();
        list.expandGroup(2);
        shadowOf(Looper.getMainLooper()).idle();
        // Index 3 is group 2's detail row when the groups above it are collapsed. Phrase 10103 has
        // no word entries, so its button is hidden.
        assertEquals(View.GONE, list.getChildAt(3).findViewById(R.id.item4m).getVisibility());
        list.collapseGroup(2);
        list.expandGroup(3);
        shadowOf(Looper.getMainLooper()).idle();
        // After collapsing group 2 and expanding group 3, index 4 is group 3's detail row. That
        // phrase has word entries, so the button must be shown again.
        assertEquals(View.VISIBLE, list.getChildAt(4).findViewById(R.id.item4m).getVisibility());
    }

    /** The sound the list's given player (speaker buttons: meaningPlayer; rows: phrasePlayer) last played. */
    private static String playedTrack(PhraseActivity activity, String name) throws ReflectiveOperationException {
        Field player = PhraseListAdapter.class.getDeclaredField(name);
        player.setAccessible(true);
        Field track = SoundPlayer.class.getDeclaredField("trackName");
        track.setAccessible(true);
        return (String) track.get(player.get(activity.phraseAdapter));
    }

    @Test
    public void aFavouriteSetInTheListShowsInTheFavouritesCategory() {
        // While nothing is expanded, child 1 is the row of the second phrase, Guten Morgen, and
        // tapping its item1 view marks it.
        open(TestCourse.FREE).getExpandableListView().getChildAt(1).findViewById(R.id.item1).performClick();

        ExpandableListView favourites = open(LessonCategory.FAVORITE).getExpandableListView();
        assertEquals(1, favourites.getExpandableListAdapter().getGroupCount());
        assertEquals("Guten Morgen", ((TextView) favourites.getChildAt(0).findViewById(R.id.item2)).getText().toString());
    }

    @Test
    public void playAllWalksTheList() throws InterruptedException {
        PhraseActivity activity = open(TestCourse.FREE);
        ExpandableListView list = activity.getExpandableListView();

        shadowOf(activity).clickMenuItem(StudyMenuItem.PLAY_ALL.id);
        // Polls for up to about 5 s until play-all has reached the last group.
        for (int i = 0; i < 500 && !list.isGroupExpanded(5); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(list.isGroupExpanded(5));
        // The previous group is collapsed once the walk moves on.
        assertFalse(list.isGroupExpanded(4));
        for (Phrase phrase : PhraseContainer.getInstance().getPhrases(TestCourse.FREE, activity)) {
            // Each phrase has been played once, which shows in its quiz count; the translated text
            // names any phrase that fails.
            assertEquals(phrase.getTranslatedText(), 1, phrase.getQuizCount());
        }
    }

    @Test
    public void longPressOnAPhraseCopiesTheChosenText() {
        PhraseActivity activity = open(TestCourse.FREE);
        activity.getExpandableListView().getChildAt(1).performLongClick();

        ListView entries = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Entry 1 of the long-press menu is the translation, Good morning, which lands on the
        // clipboard and in the toast.
        entries.performItemClick(entries.getChildAt(1), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Good morning", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(activity.getString(R.string.copied_to_clipboard) + " Good morning", ShadowToast.getTextOfLatestToast());
    }
}
