/*
 * Compares the Realm version code published in Firebase with the one kept locally, and starts a
 * Realm re-download when they differ. UniversalAppVerHelper supplies the local version, the
 * preference key it is stored under, the open Realm and the course language, and this class uses
 * that helper's preference store and Activity. On first sight it only records the remote code. A
 * differing code closes the Realm, records the new code and opens the download screen with key
 * "reDownloadRealm".
 */
package simply.learn.logic.helper;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import simply.learn.logic.logging.Toaster;
import simply.learn.view.DownloadActivity;

class RealmVersionListener implements ValueEventListener {

    final String localVersion;
    final String versionKey;
    final UniversalAppVerHelper outer;
    final io.realm.Realm realm;
    final String targetLanguage;

    RealmVersionListener(UniversalAppVerHelper outer, String localVersion, String versionKey, io.realm.Realm realm, String targetLanguage) {
        this.outer = outer;
        this.localVersion = localVersion;
        this.versionKey = versionKey;
        this.realm = realm;
        this.targetLanguage = targetLanguage;
    }

    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {

        if (dataSnapshot.child("universalAppVersionCode").exists()) {

            String realmCode = "/universalAppVersionCode/";
            String remoteVersion = dataSnapshot.child(realmCode).getValue().toString();

            if (localVersion.isEmpty()) {
                // Save remote realm version to local storage
                outer.prefStore.saveString("pref_universal_app_version_code", versionKey, remoteVersion);
                Toaster.log("UniversalAppVerHelper: ", "Save localRealmUniversalAppVersionCode : " + versionKey + " : " + remoteVersion);
            } else {
                // Equal codes leave the Realm and the stored code as they are.
                if (!remoteVersion.equals(localVersion)) {

                    Toaster.log("UniversalAppVerHelper: ", "Update remoteRealmUniversalAppCodeVersion : " + remoteVersion + " localRealmUniversalAppVersionCode : " + versionKey + " : " + localVersion);

                    // The passed Realm is closed, if open, before anything else; the new code is
                    // then saved before the re-download has run.
                    new RealmHelper().closeRealm(realm);

                    // Update remote realm version to local storage
                    outer.prefStore.saveString("pref_universal_app_version_code", versionKey, remoteVersion);

                    // Re-download realm
                    new ActivityHelper().startActivityWithExtras(outer.activity, DownloadActivity.class, "targetLanguage", targetLanguage, "key", "reDownloadRealm");
                }
            }
        }
    }

    /**
     * Read errors are ignored, so no version check happens then.
     */
    @Override
    public void onCancelled(DatabaseError databaseError) {
    }
}
