/*
 * Compares a sound version code published in Firebase with the one kept locally, and hands
 * differing codes to UniversalAppVerHelper.applySoundUpdate. That helper supplies the local code,
 * its preference key, a sale mode string and the course language, and this class calls back into
 * it with the helper's Activity. Nothing happens when the snapshot has no universalAppVersionCode
 * child or when the read is cancelled.
 */
package simply.learn.logic.helper;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import simply.learn.logic.logging.Toaster;

class UniversalAppVersionListener implements ValueEventListener {

    final String localVersion;
    final String versionKey;
    final String saleMode;
    final String targetLanguage;
    final UniversalAppVerHelper outer;

    UniversalAppVersionListener(UniversalAppVerHelper outer, String localVersion, String versionKey, String saleMode, String targetLanguage) {
        this.outer = outer;
        this.localVersion = localVersion;
        this.versionKey = versionKey;
        this.saleMode = saleMode;
        this.targetLanguage = targetLanguage;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {

        if (dataSnapshot.child("universalAppVersionCode").exists()) {

            String remoteVersion = dataSnapshot.child("/universalAppVersionCode/").getValue().toString();

            Toaster.log("UniversalAppVerHelper: ", "remoteSoundUniversalAppVersionCode: " + remoteVersion);

            // First sight only records the remote version. Only the "paid-" mode also triggers an
            // update then.
            if (localVersion.isEmpty()) {
                // Save remote sound version to local storage
                outer.prefStore.saveString("pref_universal_app_version_code", versionKey, remoteVersion);
                // In the paid first-sight case below, applySoundUpdate receives the empty local
                // code.
                Toaster.log("UniversalAppVerHelper: ", "Save localSoundUniversalAppVersionCode : " + versionKey + " : " + remoteVersion);

                // For only paid sound update
                if (saleMode.equals("paid-"))
                    outer.applySoundUpdate(outer.activity, saleMode, versionKey, remoteVersion, localVersion, targetLanguage);

            } else {
                Toaster.log("UniversalAppVerHelper: ", "Check remoteSoundUniversalAppVersionCode : " + remoteVersion + " localSoundUniversalAppVersionCode: " + localVersion);

                // Any difference triggers the update, including a remote code lower than the local
                // one, since the codes are compared as strings.
                if (!remoteVersion.equals(localVersion))
                    outer.applySoundUpdate(outer.activity, saleMode, versionKey, remoteVersion, localVersion, targetLanguage);
            }
        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
    }
}
