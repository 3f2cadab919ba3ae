/*
 * Reads fields of a download-info snapshot from Firebase Realtime Database and saves a signed-in
 * user's profile. Each static getter reads one named child of the snapshot. saveUserData gathers
 * the country, continent and learning course language for the given phone number and passes them
 * to FirebaseDbHelper under the "users" node.
 */
package simply.learn.logic.helper;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;

import simply.learn.logic.logging.Toaster;

public class FirebaseHelper {
    private final String usersNode = "users";
    private final String defaultLanguage = "default";
    private Activity activity;

    public FirebaseHelper(@NonNull Activity activity) {
        this.activity = activity;
    }

    public static String getFileName(DataSnapshot dataSnapshot) {
        return dataSnapshot.child("fileName").getValue().toString();
    }

    public static long getFileSize(DataSnapshot dataSnapshot) {
        // The child must be present: a missing value gives null, and unboxing it to long throws a
        // NullPointerException; the same holds for the two int getters.
        return dataSnapshot.child("fileSize").getValue(Long.class);
    }

    public static int getFileTotalCount(DataSnapshot dataSnapshot) {
        return dataSnapshot.child("fileTotalCount").getValue(Integer.class);
    }

    public FirebaseAuth getFirebaseAuth() {
        return FirebaseAuth.getInstance();
    }

    public static int getUniversalAppVersionCode(DataSnapshot dataSnapshot) {
        return dataSnapshot.child("universalAppVersionCode").getValue(Integer.class);
    }

    public static String getTargetDownloadUrl(DataSnapshot dataSnapshot, String targetDownloadUrl) {
        Toaster.log("FirebaseHelper", "targetDownloadUrl: " + targetDownloadUrl);

        // The second argument is the name of the child to read, not a URL; that child's value is
        // returned as a string.
        return dataSnapshot.child(targetDownloadUrl).getValue().toString();
    }

    public void saveUserData(String onlineUserPhoneNumber){
        Toaster.log("FirebaseHelper" , "setUserDataToFirebase: " + onlineUserPhoneNumber);

        String userCountry = new ContinentHelper().getUserCountryCode(activity);

        // A null country code is saved as "default".
        if (userCountry == null) userCountry = defaultLanguage;

        String userContinent = new ContinentHelper().getUserContinent(activity);

        String realLearningCourseLanguage = new LanguageHelper().getRealLearningCourseLanguage(activity);

        FirebaseDbHelper db = new FirebaseDbHelper(usersNode);
        db.saveUserProfile(onlineUserPhoneNumber, userCountry, userContinent, realLearningCourseLanguage);

    }
}
