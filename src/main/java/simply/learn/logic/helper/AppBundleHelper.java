/*
 * Builds asset paths and URIs for phrase sound clips, checks whether an asset can be opened, and
 * decides whether this build carries its own sounds. The path and URI methods only work on
 * strings. isAssetFileExists needs the Context given to the constructor. hasBundledSounds also
 * reads the learning language from preferences through CultureHelper.
 */
package simply.learn.logic.helper;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import simply.learn.logic.logging.Toaster;

public class AppBundleHelper {

    private Context context;
    /**
     * Language names checked by hasBundledSounds; a build counts as bundling sounds only if its
     * language is in this list.
     */
    private String[] languageNames = new String[]{"thai", "korean", "japanese", "german"};
    private String[] languageCodes = new String[]{"th", "ko", "ja", "de"};

    final String assetPrefix = "file:///android_asset/";

    public AppBundleHelper(@NonNull Context context) {
        this.context = context;
    }

    /**
     * Puts the sound folder in front of the phrase and adds no extension, so "hello" becomes
     * "sound/hello".
     */
    public String getSoundAssetPath(@NonNull String phraseTrimmedSpacePunctuation) {
        String soundFileUri = String.format("sound/%s", phraseTrimmedSpacePunctuation);
        return soundFileUri;
    }

    /**
     * Adds the asset URI prefix to getSoundAssetPath, giving a URI that points at the file inside
     * the app's assets.
     */
    public Uri getSoundFileUri(@NonNull String phraseTrimmedSpacePunctuation) {
        Uri soundFileUri = Uri.parse(assetPrefix + getSoundAssetPath(phraseTrimmedSpacePunctuation));
        Toaster.log("AppBundleHelper: ", "soundFile uri: " + soundFileUri);
        return soundFileUri;
    }

    public boolean isAssetFileExists(String path) {

        boolean existed = false;

        try {
            // Opening the stream and closing it at once is the existence test; any IOException, a
            // missing file included, leaves the result false.
            this.context.getAssets().open(path).close();
            existed = true;
            Toaster.log("AppBundleHelper: ", "isAssetSoundFileExist existed with path: " + path);
        } catch (FileNotFoundException e) {
            // The path is wrong or the asset file doesn't exist
            Toaster.log("AppBundleHelper: ", "isAssetSoundFileExist failed: " + e.toString());
        } catch (IOException e) {
            Toaster.log("AppBundleHelper: ", "isAssetSoundFileExist failed: " + e.toString());
        }
        return existed;
    }

    public boolean hasBundledSounds() {

        String targetCultureLongName = CultureHelper.getTargetCulture(context).getSimpleName();
        String flavorLanguage = "english";
        boolean isTargetAppBundle = false;
        List<String> languageNameList = Arrays.asList(languageNames);
        isTargetAppBundle = languageNameList.contains(flavorLanguage);

        boolean isUniversalCulture = new UniversalAppVerHelper().isUniversalCulture();

        Toaster.log("AppBundleHelper: ", "isTargetAppBundle: " + isTargetAppBundle);
        Toaster.log("AppBundleHelper: ", "targetCultureLongName: " + targetCultureLongName);
        Toaster.log("AppBundleHelper: ", "flavorLanguage: " + flavorLanguage);

        // True only when three things hold: the learning language's simple name equals the build
        // language, that language is listed in languageNames, and the default language is not the
        // universal one.
        boolean result = (flavorLanguage.equals(targetCultureLongName)) && (isTargetAppBundle) && (!isUniversalCulture);

        return result;
    }

}
