/*
 * Runs app startup in a fixed order: it initializes the Facebook SDK with the application context,
 * runs a helper's construct-and-dispose step, then requests the FirebaseStorage instance for a
 * bucket picked by BucketHelper.
 */
package simply.learn.logic;

import android.content.Context;

import androidx.annotation.NonNull;

import com.facebook.FacebookSdk;
import com.google.firebase.storage.FirebaseStorage;

import simply.learn.logic.helper.BucketHelper;
import simply.learn.logic.logging.Toaster;

public class AppInitializer {

    public static void initialize(Context context) {
        initFacebook(context);
        runStartupTask(context);

        initStorage(context);
    }

    private static void initFacebook(Context context) {
        FacebookSdk.sdkInitialize(context.getApplicationContext());
    }

    private static void runStartupTask(Context context) {
        new NoOpHelper(context).dispose();
    }

    private static void initStorage(@NonNull Context context) {
        String targetBucketUrl = String.format("gs://%s", new BucketHelper().selectBucket(context));
        Toaster.log("AppInitializer: ", "targetBucketUrl: " + targetBucketUrl);

        FirebaseStorage.getInstance(targetBucketUrl);
    }
}
