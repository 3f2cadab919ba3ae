package simply.learn;

import android.content.Context;
import android.preference.PreferenceManager;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmObject;
import simply.learn.language.store.LanguageEntity;
import simply.learn.language.store.UserProgress;
import simply.learn.logic.AppSettings;
import simply.learn.logic.realm.PhraseInitializer;
import simply.learn.model.CardFactory;
import simply.learn.model.Category;
import simply.learn.model.LessonCategory;

/**
 * A small English course for German speakers, written through the Realm stand-in into the default
 * configuration and loaded into PhraseContainer the way the app loads it. GREETINGS and NUMBERS
 * are free, HEALTH is locked; six phrases each. Phrase ids are the category id * 100 + 1..6; each
 * has a placeholder sound file.
 */
public final class TestCourse {

    public static final Category FREE = LessonCategory.GREETINGS;
    public static final Category FREE_2 = LessonCategory.NUMBERS;
    public static final Category LOCKED = LessonCategory.HEALTH;
    /**
     * This order matches TEXTS: row c of TEXTS belongs to CATEGORIES[c].
     */
    public static final Category[] CATEGORIES = {FREE, FREE_2, LOCKED};

    /** Course language code and the user's language code. */
    public static final String COURSE_LANGUAGE = "en";
    public static final String USER_LANGUAGE = "de";

    /** Per category: six pairs of course text and translation. */
    public static final String[][][] TEXTS = {
            {{"Hello", "Hallo"}, {"Good morning", "Guten Morgen"}, {"Good evening", "Guten Abend"},
                    {"Goodbye", "Auf Wiedersehen"}, {"Thank you", "Danke"}, {"How are you?", "Wie geht es dir?"}},
            {{"One", "Eins"}, {"Two", "Zwei"}, {"Three", "Drei"},
                    {"Four", "Vier"}, {"Five", "Fünf"}, {"Six", "Sechs"}},
            {{"I am ill", "Ich bin krank"}, {"Call a doctor", "Rufen Sie einen Arzt"}, {"It hurts here", "Es tut hier weh"},
                    {"Where is the pharmacy?", "Wo ist die Apotheke?"}, {"I have a headache", "Ich habe Kopfschmerzen"},
                    {"I need medicine", "Ich brauche Medizin"}},
    };

    private TestCourse() {
    }

    /** Writes the course and loads it into PhraseContainer; returns the open default Realm. */
    public static Realm install(Context context) {
        // write must come first, because load reads the default configuration that write sets.
        write(context);
        return load(context);
    }

    /**
     * Sets the course and user language, makes a fresh default configuration in this context's
     * files directory and writes the course into it.
     */
    public static void write(Context context) {
        setLanguages(context);
        // Realm.init must come before building a configuration.
        Realm.init(context);
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().build());
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> writeCourse(r));
        // Closed here. load opens its own instance, which the caller must close.
        realm.close();
        writeSounds(context);
    }

    /** A placeholder sound file for each phrase, where the downloaded sounds go. */
    public static void writeSounds(Context context) {
        File dir = new File(context.getFilesDir(), COURSE_LANGUAGE + "/sound");
        // The result is not checked; a directory that can't be made shows up as an IOException on
        // the write below.
        dir.mkdirs();
        try {
            for (Category category : CATEGORIES) {
                // The count 1..6 is fixed here rather than taken from TEXTS, so the two must
                // agree.
                for (int i = 1; i <= 6; i++) {
                    // For a category id of 7, phrase 3 is 00703.mp3. Each file holds a single
                    // byte.
                    Files.write(new File(dir, String.format("%05d.mp3", category.getId() * 100 + i)).toPath(),
                            new byte[] {0});
                }
            }
        } catch (IOException e) {
            // The checked exception is wrapped so callers need not declare it; a failed write
            // stops the test.
            throw new IllegalStateException(e);
        }
    }

    /** Makes English the course and German the user's language. */
    public static void setLanguages(Context context) {
        // commit, not apply, writes synchronously, so the values are stored before anything reads
        // them.
        context.getSharedPreferences("pref_language", Context.MODE_PRIVATE).edit()
                .putString("current_target_course_language", COURSE_LANGUAGE)
                .putString("pref_language", USER_LANGUAGE).commit();
        // The user language goes into the default store as well as the language store.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("pref_language", USER_LANGUAGE).commit();
    }

    /** Writes the course's rows into the given realm (inside a transaction). */
    public static void writeCourse(Realm realm) {
        for (int c = 0; c < CATEGORIES.length; c++) {
            for (int i = 0; i < TEXTS[c].length; i++) {
                // For example, category id 4 and index 2 give id 403.
                int id = CATEGORIES[c].getId() * 100 + i + 1;
                UserProgress progress = realm.createObject(UserProgress.class);
                set(progress, "id", id);
                set(progress, "categoryId", CATEGORIES[c].getId());
                set(progress, "label", String.format("%05d", id) + "snd0");
                // Both language rows point at the same progress row.
                word(realm, progress, COURSE_LANGUAGE, TEXTS[c][i][0]);
                word(realm, progress, USER_LANGUAGE, TEXTS[c][i][1]);
            }
        }
    }

    /** Loads the default Realm's course into PhraseContainer; returns the open Realm. */
    public static Realm load(Context context) {
        Realm realm = Realm.getDefaultInstance();
        // The realm is returned still open; the caller closes it.
        new PhraseInitializer(context, realm, new CardFactory(), new AppSettings(context)).initialize();
        return realm;
    }

    private static void word(Realm realm, UserProgress progress, String langCode, String text) {
        // The row is created inside the caller's transaction.
        LanguageEntity word = realm.createObject(LanguageEntity.class);
        set(word, "langCode", langCode);
        set(word, "name", text);
        set(word, "progress", progress);
    }

    /** The model classes have no setters for the course's own columns. */
    public static void set(RealmObject row, String name, Object value) {
        try {
            // getDeclaredField looks only at the row's own class, not its superclasses, so the
            // field must be declared there.
            Field field = row.getClass().getDeclaredField(name);
            // This is needed to write private fields.
            field.setAccessible(true);
            field.set(row, value);
        } catch (ReflectiveOperationException e) {
            // A missing or inaccessible field stops the test.
            throw new IllegalStateException(e);
        }
    }
}
