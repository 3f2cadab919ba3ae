package simply.learn.logic.helper;

import android.content.Context;
import android.content.res.AssetManager;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.InputStream;

import simply.learn.logic.logging.Toaster;

public class FileHelper {

    /**
     * Replaces every underscore with a dot, so "a_b_c" becomes "a.b.c".
     */
    public String normalizeName(String fileName) {
        String normalizeName = fileName.replace("_", ".");
        return normalizeName;
    }

    public boolean realmExists(@NonNull Context context, @NonNull String realmName) {
        String realmFileName = realmName + ".realm";
        File rootPath = new File(context.getFilesDir().getAbsolutePath(), realmFileName);
        String rootPathForTest = "realm rootPath: " + rootPath;
        Toaster.log("FileHelper: ", rootPathForTest);
        return rootPath.exists();
    }

    /**
     * Both locations are checked before branching. With bundled sounds, an asset copy counts as
     * present, otherwise the storage result is used. Without bundled sounds, only storage counts.
     */
    public boolean soundExists(@NonNull Context context, @NonNull String soundFileName) {
        boolean isExistOnStorageExist = soundExistsOnStorage(context, soundFileName);
        boolean isSoundFileFromAssetFolderExist = existsInAssets(context, soundFileName);

        AppBundleHelper appBundleHelper = new AppBundleHelper(context);
        if (appBundleHelper.hasBundledSounds()) {
            Toaster.log("FileHelper: ", "Case 1: new app bundle");
            Toaster.log("FileHelper: ", "soundFileName: " + soundFileName + " isExistOnStorageExist: " + isExistOnStorageExist);
            Toaster.log("FileHelper: ", "soundFileName: " + soundFileName + " isSoundFileFromAssetFolderExist: " + isSoundFileFromAssetFolderExist);
            return isSoundFileFromAssetFolderExist ? true : isExistOnStorageExist;
        } else {
            Toaster.log("FileHelper: ", "Case 2: not a new app bundle");
            return isExistOnStorageExist;
        }
    }

    public boolean soundExistsOnStorage(@NonNull Context context, @NonNull String soundFileName) {
        // Takes the language from LanguageHelper, while soundFile takes it from the
        // "pref_language" preference.
        String realmPath = new LanguageHelper().getRealLearningCourseLanguage(context) + "/sound/" + soundFileName;
        File rootPath = new File(context.getFilesDir().getAbsolutePath(), realmPath);
        return rootPath.exists();
    }

    private boolean existsInAssets(@NonNull Context context, @NonNull String soundFileName) {
        AppBundleHelper appBundleHelper = new AppBundleHelper(context);
        String path = appBundleHelper.getSoundAssetPath(soundFileName);
        return appBundleHelper.isAssetFileExists(path);
    }

    /**
     * Reads as many bytes as available() reports in a single read and decodes them as UTF-8.
     * Returns null if anything throws.
     */
    public String readAssetText(Context context, String fileName) {
        String text = null;
        try {
            AssetManager am = context.getAssets();
            InputStream inputStream = am.open(fileName);
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            text = new String(buffer, "UTF-8");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return text;
    }

    /**
     * Builds the same filesDir/<language>/sound/<name> path that FileExtractHelper writes to. It
     * does not check whether the file exists.
     */
    public File soundFile(@NonNull Context context, @NonNull String soundFileName) {
        PreferenceHelper prefs = new PreferenceHelper(context);
        String language = prefs.getString("pref_language", "current_target_course_language");
        String soundDir = language + "/sound/";
        File rootPath = new File(context.getFilesDir().getAbsolutePath(), soundDir);
        Toaster.log("FileHelper: ", "soundFile rootPath: " + rootPath);
        return new File(rootPath, soundFileName);
    }
}
