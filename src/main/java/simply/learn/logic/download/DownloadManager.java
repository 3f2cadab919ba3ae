/*
 * Builds storage paths and download metadata for course content. getDownloadPath maps a step name
 * to a path under the user's preferred language. buildDownloadInfo turns a Firebase metadata
 * snapshot into a CourseInfo. startDownload wraps these pieces into a DownloadRequest for the
 * download screen. The step names used in the paths match those chained by DownloadStepResolver.
 */
package simply.learn.logic.download;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;

import simply.learn.logic.helper.BucketHelper;
import simply.learn.logic.helper.FileHelper;
import simply.learn.logic.helper.FirebaseHelper;
import simply.learn.logic.helper.LanguageHelper;
import simply.learn.model.CourseInfo;
import simply.learn.model.DownloadRequest;
import simply.learn.model.TextProgressPair;
import simply.learn.view.DownloadActivity;

public class DownloadManager {

    private final String freePrefix = "free-";
    private final String paidPrefix = "paid-";
    private final String zipSuffix = "_zip";
    private BucketHelper bucketHelper;
    private Context context;
    private FileHelper fileHelper;

    public DownloadManager(@NonNull Context context) {
        this.context = context;
    }

    /**
     * The language is read from preferences on every call. Example: with language en,
     * downloadSoundFree gives en/sound_zip/free-en_zip and downloadRealm gives en/text/realm. An
     * unknown step name returns an empty string, and a null one throws NullPointerException from
     * the string switch.
     */
    public String getDownloadPath(String sourceType) {
        String resultValue = "";
        String language = new LanguageHelper().getPrefLanguage(context);

        switch (sourceType) {
            case "downloadRealm":
            case "reDownloadRealm":
                resultValue = language + "/text/realm";
                break;
            case "downloadSoundFree":
                resultValue = language + "/sound" + zipSuffix + "/" + freePrefix + language + zipSuffix;
                break;
            case "downloadSoundPaid":
                resultValue = language + "/sound" + zipSuffix + "/" + paidPrefix + language + zipSuffix;
                break;
        }
        return resultValue;
    }

    /**
     * Recreates the helpers on each call, then reads from the same snapshot the normalized file
     * name, the entry count, the download URL under the bucket's key, the stored size and the
     * universal app version code.
     */
    public CourseInfo buildDownloadInfo(DataSnapshot metaData) {
        initHelpers();
        String zipFileName = fileHelper.normalizeName(FirebaseHelper.getFileName(metaData));
        int totalSize = FirebaseHelper.getFileTotalCount(metaData);
        String downloadUrl = FirebaseHelper.getTargetDownloadUrl(metaData, bucketHelper.getDownloadUrlKey(context));
        long storedFileSize = FirebaseHelper.getFileSize(metaData);
        int universalAppVersionCode = FirebaseHelper.getUniversalAppVersionCode(metaData);
        return new CourseInfo(zipFileName, totalSize, downloadUrl, storedFileSize, universalAppVersionCode);
    }

    private void initHelpers() {
        fileHelper = new FileHelper();
        bucketHelper = new BucketHelper();
    }

    /**
     * Only builds the request object for the step named by key; this method does not start any
     * transfer itself.
     */
    public DownloadRequest startDownload(CourseInfo info, TextProgressPair progressPair, @NonNull DownloadActivity downloadActivity, String key) {
        return new DownloadRequest(info, progressPair, downloadActivity, key);
    }
}
