/*
 * Turns a phrase's label into the name of an .mp3 sound file, preferring a male-voice variant when
 * asked. getSoundFilePath runs the steps in a fixed order: readFileName checks the label, cuts a
 * five-character base and adds the gender suffix, then resolvePath builds the path and, for a male
 * request, checks that the file exists and otherwise falls back to the base file. The fields
 * fileName, baseName and filePath carry state between these private steps, and each call to
 * getSoundFilePath rewrites them.
 */
package simply.learn.logic.audio;

import android.content.Context;

import simply.learn.language.store.UserProgress;
import simply.learn.logic.helper.FileHelper;
import simply.learn.logic.helper.UniversalAppVerHelper;
import simply.learn.logic.logging.Toaster;

public class SoundFileLoader {

    /**
     * Name for the requested voice: the base name, plus "m" when male.
     */
    private String fileName;
    private String baseName;
    private String filePath;

    private Context context;
    private boolean male;

    private UserProgress phrase;
    private FileHelper fileHelper;
    private UniversalAppVerHelper versionHelper;

    public SoundFileLoader(UserProgress phrase, Context context, boolean male) {
        this.phrase = phrase;
        this.context = context;
        this.male = male;
    }

    private void applyGenderSuffix() {
        if (male) {
            fileName = baseName + "m";
        } else {
            fileName = baseName;
        }
    }

    private void validateFileName() {
        // Runs before the substring in readFileName, so cutting five characters cannot run past
        // the end; a null label throws NullPointerException here instead.
        if (fileName.length() != 9) {
            throw new IllegalStateException("SoundFile name length must be 9! Filename: " + fileName);
        }
    }

    /**
     * Checks storage when the universal-culture check holds, and otherwise uses soundExists; each
     * call creates fresh helper objects.
     */
    private boolean isFileValid() {
        fileHelper = new FileHelper();
        versionHelper = new UniversalAppVerHelper();
        boolean isValid;
        if (versionHelper.isUniversalCulture()) {
            isValid = fileHelper.soundExistsOnStorage(context, filePath);
        } else {
            isValid = fileHelper.soundExists(context, filePath);
        }

            Toaster.log("SoundFileLoader: ", "isSoundFileForMaleValid: " + isValid);

        return isValid;
    }

    private boolean isPathMissing() {
        return filePath == null;
    }

    private void fallbackIfInvalid() {
        // Only male requests are checked; a female request keeps the base path unchecked. Example:
        // label "abcde1234" with male true gives "abcdem.mp3", or "abcde.mp3" if that file is not
        // found.
        if (male && !isFileValid()) {
            useBaseFile();
        }
    }

    private void useBaseFile() {
        setPath(baseName);
    }

    private void resolvePath() {
        setPath(fileName);
        fallbackIfInvalid();

        checkFileFound();
    }

    private void readFileName() {
        fileName = phrase.getLabelText();
        validateFileName();
        baseName = fileName.substring(0, 5);
        applyGenderSuffix();
    }

    private void checkFileFound() {
        if (isPathMissing() && fileName != null) {
            throw new IllegalArgumentException("Sound File " + fileName + " was not found!");
        }
    }

    public String getSoundFilePath() {
        readFileName();
        resolvePath();
        return filePath;
    }

    private void setPath(String fileName) {
        filePath = fileName + ".mp3";
    }
}
