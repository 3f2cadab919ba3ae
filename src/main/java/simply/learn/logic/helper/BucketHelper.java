/*
 * Picks a storage bucket name and a download URL key from the user's continent, which
 * ContinentHelper works out from the SIM or network country. Each method makes fresh helpers and
 * looks the continent up again, so the two calls can be made in any order.
 */
package simply.learn.logic.helper;

import android.content.Context;

import androidx.annotation.NonNull;

import simply.learn.logic.logging.Toaster;

public class BucketHelper {

    private ContinentHelper continentHelper;
    private TextHelper stringMatcher;
    private final String logTag = "BucketHelper: ";
    /**
     * Holds the last result of selectBucket and is reassigned on every call.
     */
    private String bucketName = "";

    private final String urlKey = "url";
    private final String asiaBucket = "example-bucket-asia";
    private final String usaBucket = "example-bucket.example";
    private final String europeBucket = "example-bucket-europe";

    private final String asiaContinent = "Asia";
    private final String usaContinent = "Usa";
    private final String europeContinent = "Europe";


    /**
     * Asia, Usa and Europe each map to their own bucket; any other continent name falls back to
     * the Asia bucket.
     */
    public String selectBucket(@NonNull Context context) {
        continentHelper = new ContinentHelper();
        stringMatcher = new TextHelper();
        String userContinent = continentHelper.getUserContinent(context);
        Toaster.log(logTag, "firebaseStorageBucketSelector userContinent: " + userContinent);

        if (stringMatcher.isSameText(userContinent, asiaContinent)) {
            bucketName = asiaBucket;
        } else if(stringMatcher.isSameText(userContinent, usaContinent)) {
            bucketName = usaBucket;
        } else if(stringMatcher.isSameText(userContinent, europeContinent)) {
            bucketName = europeBucket;
        } else {
            bucketName = asiaBucket;
        }

        return bucketName;
    }


    public String getDownloadUrlKey(Context context) {

        String result = urlKey;

        continentHelper = new ContinentHelper();
        stringMatcher = new TextHelper();
        String userContinent = continentHelper.getUserContinent(context);
        Toaster.log(logTag, "getTargetDownloadUrlByContinent userContinent: " + userContinent);



        // Asia gives "url_asia" and Europe gives "url_europe". Usa and every other continent get
        // the plain "url" key, whereas selectBucket gives Usa its own bucket.
        if (stringMatcher.isSameText(userContinent, asiaContinent)) {
           result = urlKey + "_" + asiaContinent.toLowerCase();
        } else if(stringMatcher.isSameText(userContinent, europeContinent)) {
            result = urlKey + "_" + europeContinent.toLowerCase();
        } else {
            result = urlKey;
        }

        return result;
    }

}
