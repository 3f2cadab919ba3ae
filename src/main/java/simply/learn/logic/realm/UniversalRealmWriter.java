/*
 * Writes the prepared phrase bundle into a downloaded universal Realm, then leaves the download
 * screen. write either starts a DownloadManager for the bundle or, without a download request,
 * just opens the start tab. writeRealmData, a separate public entry point, fills PhraseContainer
 * from the default Realm, replays the backed-up sound files and quizzes through the bundle's
 * migrator, and calls finishDownload, which navigates away and reloads the phrases through
 * resetAllPhrases.
 */
package simply.learn.logic.realm;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.bugsnag.android.Bugsnag;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import simply.learn.language.LanguageOption;
import simply.learn.database.RealmConfigFactory;
import simply.learn.logic.AppSettings;
import simply.learn.logic.analytics.FirebaseTracker;
import simply.learn.logic.helper.ActivityHelper;
import simply.learn.logic.helper.CultureHelper;
import simply.learn.logic.helper.DownloadManager;
import simply.learn.logic.helper.LanguageHelper;
import simply.learn.logic.helper.PreferenceHelper;
import simply.learn.logic.helper.UniversalAppVerHelper;
import simply.learn.logic.logging.Toaster;
import simply.learn.logic.migration.BackupMigrator;
import simply.learn.model.CardFactory;
import simply.learn.model.DownloadRequest;
import simply.learn.model.PhraseBundle;
import simply.learn.model.PhraseContainer;
import simply.learn.view.StartTabActivity;

public class UniversalRealmWriter implements RealmFileWriter {


    private final String logTag = "RealmWriterUniversal ";

    private Context context;
    private Activity activity;

    private QuizStats quizStats;
    private BackupMigrator migrator;
    private CardFactory cardFactory;
    private Realm realm;

    /**
     * Set only by the two-argument constructor; when null, write opens the start tab, while
     * writeRealmData and finishDownload need it to be set.
     */
    private DownloadRequest downloadRequest;
    private DownloadManager downloadManager;

    private FirebaseTracker analyticsTracker;
    private AppSettings settings;

    public UniversalRealmWriter(@NonNull Context context, DownloadRequest downloadRequest) {
        this.context = context;
        this.downloadRequest = downloadRequest;
    }

    public UniversalRealmWriter(@NonNull Context context) {
        this.context = context;
    }


    @Override
    public void write(PhraseBundle phrases) {
        // The bundle goes to DownloadManager with the request; the start-tab branch does not use
        // it.
        if (downloadRequest != null) {
            Toaster.debug(logTag, "RealmFileWriterUniversal : writeRealmFile: " + downloadRequest.courseInfo.fileName);
            downloadManager = new DownloadManager(context, phrases, downloadRequest);
            downloadManager.initDownloader();
            downloadManager.startDownloadRequest();
        } else {
            openStartTab();
        }
    }

    public void writeRealmData(final PhraseBundle phraseBundle) {
        Toaster.debug(logTag, "writeRealmData...");
        try {
            // Opens the default configuration, which RealmInitializer.prepareRealmFile sets after
            // migration.
            realm = Realm.getDefaultInstance();

            if (realm != null) {
                cardFactory = new CardFactory();
                settings = new AppSettings(context);
                quizStats = new QuizStats(realm);

                Toaster.debug(logTag, "Fill all phrases");
                // PhraseContainer is filled before migration because migrateSoundFiles reads
                // phrases from it.
                new PhraseInitializer(context, realm, cardFactory, settings)
                        .initialize();

                migrator = phraseBundle.getMigrator();
                if (migrator != null) {
                    if (quizStats != null) {
                        Toaster.debug(logTag, "Refresh Realm");
                        // Rebinds the migrator, which RealmInitializer built on the old Realm, to
                        // this Realm and QuizStats so the migrated rows land here.
                        migrator.rebind(realm, quizStats);
                    }

                    Toaster.debug(logTag, "Write New Phrase Table");
                    migrator.migrateSoundFiles(PhraseContainer.getInstance(), phraseBundle.getSoundFileBackups());

                    Toaster.debug(logTag, "Write New Quiz Table");
                    migrator.migrateQuizzes(phraseBundle.getQuizBackups());

                    Toaster.debug(logTag, "Shutdown Database");
                    migrator.onMigrationFinished();
                }

                // Realm is closed with or without a migration.
                realm.close();
                Toaster.debug(logTag, "Realm Initialized");
            }
        } catch (NullPointerException e) {
            handleError(e);
        }

        Toaster.debug(logTag, "Finish download realm with key: " + downloadRequest.key);

        finishDownload();
    }

    public void finishDownload() {
        // Key "downloadRealm" marks a first download that saves a per-file flag and opens
        // StartTabActivity; any other key is a re-download that only finishes the download
        // activity.
        if (downloadRequest.key.equals("downloadRealm")) {
            Toaster.log(logTag, "Finally download Realm complete! file name: " + downloadRequest.courseInfo.fileName);
            ActivityHelper activityHelper = new ActivityHelper();
            activity = activityHelper.getActivity(this.context);
            // With no activity found, nothing is saved or started, but resetAllPhrases still runs.
            if (activity != null) {
                PreferenceHelper preferenceHelper = new PreferenceHelper(context);
                preferenceHelper.saveBoolean("pref_key_realm", downloadRequest.courseInfo.fileName, true);

                // The cast requires context to be an Activity.
                new ActivityHelper().startActivityAndFinish((Activity)context, StartTabActivity.class);
                downloadRequest.activity.finish();
            }
        } else {
            Toaster.log(logTag, "Finally re-download Realm complete!");
            downloadRequest.activity.finish();
        }
        // Runs on both branches, reloading phrases from the Realm just written.
        resetAllPhrases();
    }

    public void resetAllPhrases() {
        Toaster.log(logTag, "onDownloadComplete: resetAllPhrases");
        // The universal culture reads the default Realm; other cultures open the Realm configured
        // for their target culture's LanguageOption.
        if (new UniversalAppVerHelper().isUniversalCulture()) {
            realm = Realm.getDefaultInstance();
        } else {
            LanguageOption realmSetting = LanguageOption.findByLanguage(CultureHelper.getTargetCulture(context));
            RealmConfigFactory realmFactory = new RealmConfigFactory(context);
            RealmConfiguration config = realmFactory.buildConfiguration(realmSetting);
            realm = Realm.getInstance(config);
        }

        // PhraseInitializer clears and refills the shared PhraseContainer from that Realm.
        new PhraseInitializer(context, realm, new CardFactory(), new AppSettings(context)).initialize();
    }


    private void sendAnalytics() {
        // Like RealmInitializer, reports with a FirebaseTracker that has no AppSettings, which
        // trackRealmError does not need.
        analyticsTracker = new FirebaseTracker(ActivityHelper.getActivity(context), false);
        if (analyticsTracker != null) {
            LanguageHelper languageHelper = new LanguageHelper();
            String language = languageHelper.getRealLearningCourseLanguage(context);

            analyticsTracker.trackRealmError("simply.learn.english", "4.5.3", String.valueOf(437), language);
        }
    }

    private void handleError(Exception ex) {
        Toaster.log(logTag, "Exception: " + ex.getMessage());
        sendAnalytics();
        reportException(ex);
    }


    public void openStartTab() {
        new ActivityHelper().openStartTab(context);
    }

    private void reportException(Exception ex) {
        Bugsnag.notify(ex);
    }
}
