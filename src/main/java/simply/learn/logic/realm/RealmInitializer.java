/*
 * Prepares the Realm for the chosen language option. prepareRealmFile builds the configuration;
 * when one is returned, it records the content version, reads sound-file and quiz backups from the
 * previous Realm, hands them to the RealmFileWriter, and only then makes the configuration Realm's
 * default. Failures while opening or reading the old Realm are reported through a Firebase
 * realm_error event and Bugsnag, and writing still goes ahead with whatever was read.
 */
package simply.learn.logic.realm;

import android.content.Context;
import android.content.SharedPreferences;

import com.bugsnag.android.Bugsnag;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.exceptions.RealmFileException;

import java.util.List;
import java.util.Map;

import simply.learn.language.LanguageOption;
import simply.learn.database.RealmConfigFactory;
import simply.learn.logic.analytics.FirebaseTracker;
import simply.learn.logic.helper.ActivityHelper;
import simply.learn.logic.helper.CultureHelper;
import simply.learn.logic.helper.LanguageHelper;
import simply.learn.logic.logging.Toaster;
import simply.learn.logic.migration.BackupMigrator;
import simply.learn.logic.migration.QuizBackup;
import simply.learn.logic.migration.RealmBackupMigrator;
import simply.learn.logic.migration.SoundFileBackup;
import simply.learn.model.CardFactory;
import simply.learn.model.Language;
import simply.learn.model.PhraseBundle;

public class RealmInitializer {

    /**
     * Only set and closed inside migrateAndWrite.
     */
    private Realm oldRealm = null;
    private RealmConfiguration config;

    private Context context;
    private Language language;
    private LanguageOption languageOption;
    private CardFactory cardFactory;
    private QuizStats quizStats;
    private RealmFileWriter realmWriter;

    /**
     * legacyReader, oldPhrases and oldQuizzes stay null when the old Realm cannot be read, and
     * PhraseBundle receives them as they are.
     */
    private BackupMigrator legacyReader;
    private Map<String, SoundFileBackup> oldPhrases;
    private List<QuizBackup> oldQuizzes;
    private FirebaseTracker analytics;
    private SharedPreferences prefs;

    public RealmInitializer(Context context, LanguageOption config,
                            CardFactory cardFactory, RealmFileWriter writer) {
        this.context = context;
        this.language = config.getLanguage();
        this.languageOption = config;
        this.cardFactory = cardFactory;
        this.realmWriter = writer;
        prefs = context.getSharedPreferences("realmprefs", Context.MODE_PRIVATE);
    }

    /**
     * First opens the Realm for the course language reported by LanguageHelper. If that throws
     * IllegalArgumentException or RealmFileException, it reports the error and instead opens the
     * configuration built from languageOption with false as the second argument. Exceptions from
     * that second attempt reach the caller.
     */
    private Realm openOldRealm() {
        // Open the old Realm to migrate the data
        try {
            LanguageHelper languageHelper = new LanguageHelper();
            String language = languageHelper.getRealLearningCourseLanguage(context);
            Language culture = CultureHelper.findCultureByLanguage(language);
            LanguageOption realmSettings = LanguageOption.findByLanguage(culture);

            RealmConfigFactory configFactory = new RealmConfigFactory(context);
            RealmConfiguration configuration = configFactory.buildConfiguration(realmSettings);
            return Realm.getInstance(configuration);
        } catch (IllegalArgumentException | RealmFileException ex) {
            // * Old Realm file is not encrypted
            handleError(ex);
            Toaster.debug("RealmInitializer", "Original database was not encrypted: " + ex);
        }

        // Open the old Realm to migrate the data
        RealmConfiguration configuration = new RealmConfigFactory(context).buildConfiguration(languageOption, false);
        Realm realm = Realm.getInstance(configuration);
        return realm;
    }

    private void saveFileVersion() {
        SharedPreferences.Editor editor = prefs.edit();
        // The option's content version is saved with apply, which writes asynchronously, and it is
        // saved before the migration, so it is recorded even if reading fails.
        editor.putLong("realmfilecontentversion", languageOption.getContentVersion());
        editor.apply();
    }

    public void prepareRealmFile(boolean canRecreateRealm) {
        Toaster.log("RealmInitializer", "getRealmFileName: " + languageOption.getRealmFileName());

        RealmConfigFactory configFactory = new RealmConfigFactory(context);
        config = configFactory.buildConfiguration(languageOption, canRecreateRealm);

        // A null configuration skips migration and leaves the default configuration unchanged.
        if (config != null) {
            migrateAndWrite();
            Realm.setDefaultConfiguration(config);
        }
    }

    /**
     * Copy all row from old realm, if available
     */
    private void migrateAndWrite() {
        Toaster.debug("RealmInitializer", "Starting to copy realm file from resources");
        Toaster.debug("RealmInitializer", "Store new realm file version");

        saveFileVersion();

        try {
            oldRealm = openOldRealm();
            if (oldRealm != null) {

                // QuizStats is bound to the old Realm here; UniversalRealmWriter later rebinds the
                // migrator and a new QuizStats to the new Realm.
                quizStats = new QuizStats(oldRealm); // Records quiz results

                Toaster.debug("RealmInitializer", "Migrating from Realm");
                legacyReader = new RealmBackupMigrator(
                        oldRealm, context, cardFactory, quizStats);

                Toaster.debug("RealmInitializer", "Reading old phrase table");
                oldPhrases = legacyReader.readSoundFiles();

                Toaster.debug("RealmInitializer", "Reading old quiz table");
                // If readSoundFiles succeeds but this throws, oldPhrases is kept and oldQuizzes
                // stays null.
                oldQuizzes = legacyReader.readQuizzes();
            }
        } catch (Exception ex) {
            handleError(ex);
        } finally {
            if (oldRealm != null) {
                // The old Realm is closed whether or not reading succeeded, so the writer gets
                // only the data already read.
                oldRealm.close();
            }
        }

        Toaster.debug("RealmInitializer", "Writing realm file..");
        // The bundle may carry null backups or a null reader, and the writer receives them
        // unchanged.
        PhraseBundle bundle = new PhraseBundle(legacyReader, oldPhrases, oldQuizzes);
        realmWriter.write(bundle);
    }

    private void reportException(Exception ex) {
        Bugsnag.notify(ex);
    }

    /**
     * Builds a fresh FirebaseTracker without AppSettings, which is enough because trackRealmError
     * never reads settings.
     */
    private void sendAnalytics() {
        analytics = new FirebaseTracker(ActivityHelper.getActivity(context), false);
        if (analytics != null) {
            LanguageHelper languageHelper = new LanguageHelper();
            String language = languageHelper.getRealLearningCourseLanguage(context);

            analytics.trackRealmError("simply.learn.english", "4.5.3", String.valueOf(437), language);
        }
    }

    /**
     * The analytics event goes out before the exception is sent to Bugsnag.
     */
    private void handleError(Exception ex) {
        sendAnalytics();
        reportException(ex);
    }
}
