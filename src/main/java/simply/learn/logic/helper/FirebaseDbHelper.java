package simply.learn.logic.helper;

import android.util.Log;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import simply.learn.logic.logging.KeyFormatter;

public class FirebaseDbHelper {

    private com.google.firebase.database.f_2 reference;
    private FirebaseAuth auth = FirebaseAuth.getInstance();
    private com.google.firebase.database.i database = getDatabase();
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
        reference = database.a(dataBaseKey);
    }

    public com.google.firebase.database.i getDatabase() {
        return com.google.firebase.database.i.a();
    }

    public void saveFacebookUser(String uid, String name, String email) {
        reference.a(uid).a(providerKey).a(facebookKey).a(usernameKey).a((Object) name);
        reference.a(uid).a(providerKey).a(facebookKey).a(emailKey).a((Object) email);
    }

    public void setValue(String uid, String key, String content) {
        reference.a(uid).a(key).a((Object) content);
    }

    public void saveEmailUser(String uid, String email, String password) {
        reference.a(uid).a(providerKey).a(emailKey).a(emailKey).a((Object) email);
        reference.a(uid).a(providerKey).a(emailKey).a(passwordKey).a((Object) password);
    }

    public void saveUserProfile(String uid, String countryCode, String continent, String currentTargetLanguage) {
        Log.d("FirebaseDBHelper", "FirebaseUser uid : " + uid);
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
        int lastIndexOf = filename.lastIndexOf("_");
        if (lastIndexOf == -1) {
            return;
        }
        String prefix = filename.substring(0, lastIndexOf);
        reference.a(uid).a(targetLanguage).a(prefix).a(filename).a(Boolean.valueOf(result));
    }

    public void saveCurrentLanguage(String currentTargetLanguage) {
        user = auth.a();
        String uid = user.m();
        Log.d("FirebaseDBHelper", "FirebaseUser uid : " + uid);
        if (uid != null) {
            setValue(uid, currentLanguageKey, currentTargetLanguage);
        }
    }
}
