/*
 * Handles the one-shot read of a course's Realm download info and starts that download. It writes
 * its results back into the package-private fields of the RealmHelper that created it: the
 * CourseInfo, the DownloadRequest returned by startDownload, and the stored version code. It then
 * asks the helper to initialize the Realm with the new request. A snapshot with no data, or a
 * cancelled read, changes nothing.
 */
package simply.learn.logic.helper;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import simply.learn.logic.download.DownloadManager;
import simply.learn.logic.logging.Toaster;

class RealmFileListener implements ValueEventListener {

    final RealmHelper realmHelper;

    RealmFileListener(RealmHelper realmHelper) {
        this.realmHelper = realmHelper;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        if (dataSnapshot.exists()) {
            realmHelper.realmFile = new DownloadManager(realmHelper.context).buildDownloadInfo(dataSnapshot);

            Toaster.log("RealmHelper, ", "downloadFile fileName: " + realmHelper.realmFile.fileName + " downloadUrl: " + realmHelper.realmFile.downloadUrl);

            // The new request keeps the "reDownloadRealm" key when the current request carried it;
            // any other key becomes "downloadRealm".
            realmHelper.request = new DownloadManager(realmHelper.context).startDownload(realmHelper.realmFile, realmHelper.request.views, realmHelper.request.activity,
                    "reDownloadRealm".equals(realmHelper.request.key) ? "reDownloadRealm" : "downloadRealm");

            realmHelper.realmFile = realmHelper.downloader.buildDownloadInfo(dataSnapshot);

            // Save UniversalAppVersionCode to preferences
            String localRealmUniversalAppVersionCode = "current_universal_app_version_code_realm_" + new LanguageHelper().getRealLearningCourseLanguage(realmHelper.context);
            // The version code is stored under "current_universal_app_version_code_realm_<learning
            // code>" in the "pref_universal_app_version_code" file.
            realmHelper.preferences.saveString("pref_universal_app_version_code", localRealmUniversalAppVersionCode, String.valueOf(realmHelper.realmFile.universalAppVersionCode));

            realmHelper.initializeRealmFile(realmHelper.request);
        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
    }
}
