package simply.learn.logic.helper;

import android.util.Base64;
import android.util.Log;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import simply.learn.logic.logging.KeyFormatter;

public class FirebaseDbHelper {

    private DatabaseReference reference;
    private FirebaseAuth auth = FirebaseAuth.getInstance();
    /**
     * Filled when the field is initialized. The constructor calls getDatabase again only if this
     * is null.
     */
    private FirebaseDatabase database = getDatabase();
    private FirebaseUser user;

    private KeyFormatter keyEncoder;
    private final String separator = "_";

    private final String providerKey = "provider";
    private final String appIdKey = "appId";
    private final String uidKey = "uid";
    private final String usernameKey = "username";
    private final String passwordKey = "password";
    private final String emailKey = "email";
    private final String facebookKey = "facebook";
    private final String appVersionNameKey = "appVersionName";
    private final String appVersionCodeKey = "appVersionCode";
    private final String countryCodeKey = "countryCode";
    private final String continentKey = "continent";
    private final String currentLanguageKey = "currentTargetLanguage";

    public FirebaseDbHelper(String dataBaseKey) {
        if (database == null) {
            database = getDatabase();
        }
        keyEncoder = new KeyFormatter();
        reference = database.getReference(dataBaseKey);
    }

    public FirebaseDatabase getDatabase() {
        return FirebaseDatabase.getInstance();
    }

    public void saveFacebookUser(String uid, String name, String email) {
        reference.child(uid).child(providerKey).child(facebookKey).child(usernameKey).setValue(name);
        reference.child(uid).child(providerKey).child(facebookKey).child(emailKey).setValue(email);
    }

    public void setValue(String uid, String key, String content) {
        reference.child(uid).child(key).setValue(content);
    }

    public void saveEmailUser(String uid, String email, String password) {
        reference.child(uid).child(providerKey).child(emailKey).child(emailKey).setValue(email);
        // Only the output of hashPassword is stored, never the plain password.
        reference.child(uid).child(providerKey).child(emailKey).child(passwordKey).setValue(hashPassword(password));
    }

    /**
     * The password is stored only as a salted PBKDF2 hash, as "salt:hash" in Base64.
     */
    private String hashPassword(String password) {
        // A new 16-byte random salt is drawn on each call, so the same password gives a different
        // string each time. To check a password, split the value at ":" and rerun PBKDF2 with the
        // decoded salt, 10000 iterations and a 256-bit key.
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        try {
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                    .generateSecret(new PBEKeySpec(password.toCharArray(), salt, 10000, 256)).getEncoded();
            return Base64.encodeToString(salt, Base64.NO_WRAP) + ":" + Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // A missing algorithm is turned into an unchecked exception, so the save fails instead
            // of storing something else.
            throw new IllegalStateException(e);
        }
    }

    public void saveUserProfile(String uid, String countryCode, String continent, String currentTargetLanguage) {
        Log.d("FirebaseDBHelper", "FirebaseUser uid : " + uid);
        // Nothing is written for a null uid. Otherwise seven fields are written under the uid,
        // with the version code stored as a string.
        if (uid != null) {
            String appName = "simply.learn.english";
            String versionName = "4.5.3";
            int versionCode = 437;
            String versionCodeAsStr = String.valueOf(versionCode);

            setValue(uid, uidKey, uid);
            setValue(uid, appIdKey, appName);
            setValue(uid, appVersionNameKey, versionName);
            setValue(uid, appVersionCodeKey, versionCodeAsStr);
            setValue(uid, countryCodeKey, countryCode);
            setValue(uid, continentKey, continent);
            setValue(uid, currentLanguageKey, currentTargetLanguage);
        }
    }

    public void saveSoundEntry(String uid, String targetLanguage, String soundFileName, boolean result) {
        String filename = keyEncoder.formatKey(soundFileName);
        // The key is grouped by the part before its last underscore. For example, "word_12" is
        // stored at <uid>/<language>/word/word_12. A key with no underscore is not saved.
        int lastIndexOf = filename.lastIndexOf("_");
        if (lastIndexOf == -1) {
            return;
        }
        String prefix = filename.substring(0, lastIndexOf);
        reference.child(uid).child(targetLanguage).child(prefix).child(filename).setValue(Boolean.valueOf(result));
    }

    /**
     * Reads the uid from the currently signed-in FirebaseAuth user.
     */
    public void saveCurrentLanguage(String currentTargetLanguage) {
        user = auth.getCurrentUser();
        String uid = user.getUid();
        Log.d("FirebaseDBHelper", "FirebaseUser uid : " + uid);
        if (uid != null) {
            setValue(uid, currentLanguageKey, currentTargetLanguage);
        }
    }
}
