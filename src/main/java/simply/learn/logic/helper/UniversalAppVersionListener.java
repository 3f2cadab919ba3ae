package simply.learn.logic.helper;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import simply.learn.logic.logging.Toaster;

class UniversalAppVersionListener implements ValueEventListener {

    final String localVersion;
    final String versionKey;
    final String type;
    final String targetUrl;
    final UniversalAppVerHelper outer;

    UniversalAppVersionListener(UniversalAppVerHelper outer, String localVersion, String versionKey, String type, String targetUrl) {
        this.outer = outer;
        this.localVersion = localVersion;
        this.versionKey = versionKey;
        this.type = type;
        this.targetUrl = targetUrl;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {

        if (dataSnapshot.child("universalAppVersionCode").exists()) {

            String remoteVersion = dataSnapshot.child("/universalAppVersionCode/").getValue().toString();

            Toaster.log("UniversalAppVerHelper: ", "remoteSoundUniversalAppVersionCode: " + remoteVersion);

            // First sight only records the remote version. Only the "paid-" type also triggers an
            // update then.
            if (localVersion.isEmpty()) {
                // Save remote sound version to local storage
                outer.prefStore.saveString("pref_universal_app_version_code", versionKey, remoteVersion);
                Toaster.log("UniversalAppVerHelper: ", "Save localSoundUniversalAppVersionCode : " + versionKey + " : " + remoteVersion);

                // For only paid sound update
                if (type.equals("paid-"))
                    outer.applySoundUpdate(outer.activity, type, versionKey, remoteVersion, localVersion, targetUrl);

            } else {
                Toaster.log("UniversalAppVerHelper: ", "Check remoteSoundUniversalAppVersionCode : " + remoteVersion + " localSoundUniversalAppVersionCode: " + localVersion);

                // Any difference updates the sound, including a remote version that is older.
                if (!remoteVersion.equals(localVersion))
                    outer.applySoundUpdate(outer.activity, type, versionKey, remoteVersion, localVersion, targetUrl);
            }
        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
    }
}
