/*
 * Compares the version codes of downloadable sound zips and Realm text data in the Firebase
 * Realtime Database with the codes last saved in preferences. checkSoundVersion and
 * checkRealmVersion build a path under data/ and read it once through a single-value listener.
 * That listener receives this helper with the local code and key. applySoundUpdate stores a new
 * code and starts DownloadActivity. The reads finish asynchronously, so the check methods return
 * before any comparison happens. The no-argument constructor leaves activity null, which only
 * suits isUniversalCulture and the key builders.
 */
package simply.learn.logic.helper;

import android.app.Activity;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import simply.learn.Defaults;
import simply.learn.logic.logging.Toaster;
import simply.learn.model.Language;
import simply.learn.view.DownloadActivity;

public class UniversalAppVerHelper {

    /**
     * Set by checkSoundVersion or checkRealmVersion. applySoundUpdate uses it, so one of those
     * must have run on this instance first.
     */
    PreferenceHelper prefStore;
    Activity activity;
    private DatabaseReference SoundRef;

    private DatabaseReference realmRef;

    private FirebaseDatabase database;
    private final String realmPathSuffix = "/text/realm";
    private final String soundZipPath = "/sound_zip/";

    public boolean isUniversalCulture() {

        boolean result =  Defaults.defaultLanguage == Language.UNIVERSAL;
        return result;

    }

    /**
     * Only "paid-" gives the paid action; any other sale mode is treated as free.
     */
    private String getSoundDownloadAction(String saleMode) {
        String result = "downloadSoundFree";
        if (saleMode.equals("paid-")) {
            result = "downloadSoundPaid";
        }

        return result;
    }

    public void checkFreeSound() {
        String saleMode = "free-";

        checkSoundVersion(saleMode);

    }

    /**
     * Checks the paid zip only after ProductHelper confirms the purchase; otherwise it does
     * nothing.
     */
    public void checkPaidSound() {

        ProductHelper productHelper = new ProductHelper(this.activity);
        boolean isPurchasedProduct = productHelper.isPurchasedProduct();
        if (isPurchasedProduct) {
            String saleMode = "paid-";

            checkSoundVersion(saleMode);

        }

    }

    public void checkSoundVersion(String saleMode) {

        prefStore = new PreferenceHelper(activity);


        database = FirebaseDatabase.getInstance();
        String selectedLanguage = new simply.learn.logic.helper.LanguageHelper().getRealLearningCourseLanguage(activity);

        String key = soundVersionKey(saleMode, selectedLanguage);
        String localSoundUniversalAppVersionCode = prefStore.getString("pref_universal_app_version_code", key);

        // For sale mode "free-" and language "th", the request part is "free-th_zip/". The remote
        // path under data/ is "th/sound_zip/free-th_zip/", and the preference key is
        // "current_universal_app_version_code_sound_free-th".
        String requestUrl = saleMode + selectedLanguage + "_zip/" ;

        String remotePath = selectedLanguage + soundZipPath + requestUrl;

        Toaster.log("UniversalAppVerHelper: ", "remotePath: " + remotePath);

        Toaster.log("UniversalAppVerHelper: ", "key: " + saleMode + " currentSoundUniversalAppVersionCodeRefKey:  " + key + " localSoundUniversalAppVersionCode : " + localSoundUniversalAppVersionCode);

        this.SoundRef = database.getReference("data/");

        // The node is read once with no lasting subscription, and the listener is handed the local
        // code, key, sale mode and language.
        this.SoundRef.child(remotePath).addListenerForSingleValueEvent(new UniversalAppVersionListener(this,localSoundUniversalAppVersionCode, key, saleMode, selectedLanguage));


    }

    public UniversalAppVerHelper(Activity activity) {
        this.activity = activity;
    }

    public UniversalAppVerHelper() {

    }

    public String realmVersionKey(String selectedLanguage) {
        String key = "current_universal_app_version_code_realm_" + selectedLanguage;
        return key;
    }

    public void applySoundUpdate(Activity activity, String saleMode, String key, String remoteSoundUniversalAppVersionCode, String localSoundUniversalAppVersionCode, String selectedLanguage) {

        Toaster.log("UniversalAppVerHelper: ", "Update remoteSoundUniversalAppVersionCode : " + remoteSoundUniversalAppVersionCode + " localSoundUniversalAppVersionCode : " + localSoundUniversalAppVersionCode);
        // The remote code is saved before DownloadActivity starts, so a later check already sees
        // this version as the local one.
        prefStore.saveString("pref_universal_app_version_code", key, remoteSoundUniversalAppVersionCode);

        String downloadAction = getSoundDownloadAction(saleMode);
        new ActivityHelper().startActivityWithExtras(activity, DownloadActivity.class, "targetLanguage", selectedLanguage, "key", downloadAction);
    }

    public void checkRealmVersion(io.realm.Realm realm) {

        prefStore = new PreferenceHelper(activity);

        database = FirebaseDatabase.getInstance();
        // Unlike the sound check, the language comes from the stored target language. For example,
        // "th" gives the path "th/text/realm" and the key
        // "current_universal_app_version_code_realm_th".
        String selectedLanguage = prefStore.getTargetLanguage();
        String currentRealmUniversalAppVersionCodeRefKey = realmVersionKey(selectedLanguage);
        String localUniversalAppVersionCode = prefStore.getString("pref_universal_app_version_code", currentRealmUniversalAppVersionCodeRefKey);

        String remotePath = selectedLanguage + realmPathSuffix;
        Toaster.log("UniversalAppVerHelper: ", "currentRealmUniversalAppVersionCodeRefKey:  " + currentRealmUniversalAppVersionCodeRefKey + " localUniversalAppVersionCode : " + localUniversalAppVersionCode);


        this.realmRef = database.getReference("data/");

        this.realmRef.child(remotePath).addListenerForSingleValueEvent(new RealmVersionListener(this, localUniversalAppVersionCode, currentRealmUniversalAppVersionCodeRefKey, realm, selectedLanguage));


    }

    /**
     * Any sale mode other than "paid-" produces the free key.
     */
    public String soundVersionKey(String saleMode, String selectedLanguage) {
        String key = "current_universal_app_version_code_sound_";
        if (saleMode.equals("paid-")){
            key += "paid-" + selectedLanguage;
        } else {
            key += "free-" + selectedLanguage;
        }

        return key;
    }
}
