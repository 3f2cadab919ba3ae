/*
 * Handles the course record read from Firebase for a download key and decides what the owning
 * SoundDownloader does next. It builds the course info and request on the owner, creates and
 * initializes a DownloadManager, and then starts either a file download or a realm download
 * through RealmHelper. The owner's fields are replaced in place, so this listener and
 * SoundDownloader share that state.
 */
package simply.learn.logic.helper;

import android.util.Log;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import simply.learn.logic.logging.Toaster;
import simply.learn.model.CourseInfo;

class LanguageValueListener implements ValueEventListener {

    final SoundDownloader owner;
    final String key;

    LanguageValueListener(SoundDownloader owner, String key) {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public void onDataChange(DataSnapshot courseSnapshot) {
        // A missing snapshot does nothing, so no download starts.
        if (courseSnapshot.exists()) {
            CourseInfo courseInfo = owner.downloadManager.buildDownloadInfo(courseSnapshot);
            owner.request = owner.downloadManager.startDownload(courseInfo, owner.progressViews, owner.activity, key);
            owner.downloader = new DownloadManager(owner.context, owner.request);
            owner.downloader.initDownloader();
            AppBundleHelper appBundleHelper = new AppBundleHelper(owner.context);
            // With bundled sounds, the first pass skips the file download. For example, a stored
            // migration code of 0 is set to 1 and only the realm is fetched. On a later pass the
            // code is 1, so the file download runs.
            boolean shouldSkipFileDownload = appBundleHelper.hasBundledSounds();
            Toaster.log("FirebaseDownloadHelper ", "should skip downloadFile for new asset bundle: " + shouldSkipFileDownload);
            if (shouldSkipFileDownload) {
                owner.preferenceHelper = new PreferenceHelper(owner.context);
                int currentMigrationCodeVersion = owner.preferenceHelper.getMigrationVersionCode();
                Toaster.log("FirebaseDownloadHelper ", "currentMigrationCodeVersion: " + currentMigrationCodeVersion);
                if (currentMigrationCodeVersion <= 0) {
                    owner.preferenceHelper.saveMigrationVersionCode(1);
                    RealmHelper realmHelper = new RealmHelper(owner.context, owner.request);
                    realmHelper.downloadRealm();
                } else {
                    owner.downloader.startDownloadRequest();
                }
            } else if (owner.isDownloadSoundFree(key) || owner.isDownloadSoundPaid(key)) {
                owner.downloader.startDownloadRequest();
            } else
                new RealmHelper(owner.context, owner.request).downloadRealm();
        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        Log.w("FirebaseDownloadHelper ", "databaseError: onCancelled ", databaseError.toException());
    }

}
