/*
 * Fetches a course's Realm download info from the "data/" node of Firebase Realtime Database and
 * prepares the Realm file. downloadRealm must be called on an instance built with a Context and a
 * DownloadRequest. It creates the DownloadManager and PreferenceHelper that RealmFileListener
 * reads, then attaches that listener for a single read, and the listener later calls
 * initializeRealmFile. The fields without access modifiers are shared with that listener, which
 * replaces request and realmFile.
 */
package simply.learn.logic.helper;

import android.content.Context;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import simply.learn.language.LanguageOption;
import simply.learn.logic.download.DownloadManager;
import simply.learn.logic.logging.Toaster;
import simply.learn.logic.realm.RealmInitializer;
import simply.learn.logic.realm.UniversalRealmWriter;
import simply.learn.model.CardFactory;
import simply.learn.model.CourseInfo;
import simply.learn.model.DownloadRequest;

public class RealmHelper {

    private final FirebaseDatabase database;
    private DatabaseReference dataRef;
    DownloadRequest request;
    Context context;
    DownloadManager downloader;
    private final String logTag = "RealmHelper, ";
    CourseInfo realmFile;
    PreferenceHelper preferences;

    /**
     * This constructor leaves context and request null. It is used only for closeRealm;
     * downloadRealm would fail with it.
     */
    public RealmHelper() {
        database = FirebaseDatabase.getInstance();
        dataRef = database.getReference("data/");
    }

    public void initHelpers() {
        downloader = new DownloadManager(context);
        preferences = new PreferenceHelper(context);
    }

    public void initializeRealmFile(DownloadRequest request) {
        Toaster.log(logTag, "initializeRealmFile getTargetCulture" + CultureHelper.getTargetCulture(context));
        // Uses the culture stored in preferences to choose the LanguageOption, not the request
        // argument; the argument only goes to the writer.
        new RealmInitializer(context, LanguageOption.findByLanguage(CultureHelper.getTargetCulture(context)), new CardFactory(), new UniversalRealmWriter(context, request)).prepareRealmFile(true);
    }

    public RealmHelper(Context context, DownloadRequest request) {
        database = FirebaseDatabase.getInstance();
        dataRef = database.getReference("data/");
        this.context = context;
        this.request = request;
    }

    public void downloadRealm() {
        initHelpers();
        // The child path for the "downloadRealm" step comes from the download manager and is read
        // under "data/".
        String realmChildPath = downloader.getDownloadPath("downloadRealm");
        Toaster.log(logTag, "realm childPath: " + realmChildPath);
        // addListenerForSingleValueEvent delivers one callback with the current data and then
        // detaches, so each call of downloadRealm reads once.
        dataRef.child(realmChildPath).addListenerForSingleValueEvent(new RealmFileListener(this));
    }

    public void closeRealm(io.realm.Realm realm) {
        // Null and already-closed instances are skipped, so a second call does not close the Realm
        // again.
        if (realm != null && !realm.isClosed()) realm.close();
    }
}
