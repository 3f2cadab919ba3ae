/*
 * Handles one phrase of a play-all run: onPreExecute expands the phrase's row, doInBackground
 * sleeps for about the phrase's sound length, and onPostExecute asks the listener to start the
 * next index, or hides loading after the last phrase. Durations come from MediaPlayer for a file
 * in internal storage. Builds with bundled sounds whose file isn't on storage use an estimate
 * based on the asset's size instead.
 */
package simply.learn.logic;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.List;

import simply.learn.logic.helper.AppBundleHelper;
import simply.learn.logic.helper.FileHelper;
import simply.learn.logic.helper.LanguageHelper;
import simply.learn.logic.logging.Toaster;
import simply.learn.model.Phrase;
import simply.learn.view.ContentView;

public class PlayAllTask extends AsyncTask<Void, Void, Void> {
    private final String logTag = "PlayAllTask";
    /**
     * Added to durations measured with MediaPlayer and subtracted from the size-based asset
     * estimate, e.g. a 3000 ms file sleeps 3200 ms.
     */
    final int pausePaddingMs = 200;
    private int index;
    private Context context;
    private ContentView listener;
    private AppBundleHelper appBundleHelper;
    private List<Phrase> phrases;
    String soundPackFolder;

    public PlayAllTask(int index, ContentView listener) {
        this.index = index;
        this.context = listener.getContext();
        this.listener = listener;
        this.phrases = listener.getPhrases();
    }

    /**
     * Sets appBundleHelper, which getAssetSoundDuration then uses, so the asset path is only
     * reached through here. Bundled builds prefer a copy in internal storage and fall back to the
     * asset; other builds read internal storage.
     */
    private long getSoundDuration(String soundFile) {
        appBundleHelper = new AppBundleHelper(context);
        long soundDuration;
        if (appBundleHelper.hasBundledSounds()) {
            FileHelper fileHelper = new FileHelper();
            if (fileHelper.soundExistsOnStorage(context, soundFile)) {
                soundDuration = getInternalSoundDuration(soundFile);
            } else {
                soundDuration = getAssetSoundDuration(soundFile);
            }
        } else {
            soundDuration = getInternalSoundDuration(soundFile);
        }
        Toaster.log(logTag, "getSoundDuration number: " + soundDuration);
        return soundDuration;
    }

    /**
     * Reads <filesDir>/<course language>/sound/<name>. MediaPlayer.create returns null when the
     * file can't be opened; the resulting exception is caught and the step waits 0 ms.
     */
    private long getInternalSoundDuration(String soundName) {
        long soundDuration = 0;
        try {
            LanguageHelper languageHelper = new LanguageHelper();
            soundPackFolder = languageHelper.getRealLearningCourseLanguage(context);
            String filePath = soundPackFolder + "/sound/";
            File file = new File(context.getFilesDir().getAbsolutePath(), filePath);
            File soundFile = new File(file, soundName);
            MediaPlayer mediaPlayer = MediaPlayer.create(context, Uri.parse(soundFile.toString()));
            soundDuration = mediaPlayer.getDuration() + pausePaddingMs;
            mediaPlayer.release();
        } catch (Exception e) {
            e.printStackTrace();
            Toaster.log(logTag, "getSoundDurationFromInternalStorage: " + e);
        }
        return soundDuration;
    }

    /**
     * Estimates duration from the asset's byte length instead of decoding it, e.g. 50000 bytes
     * gives 5000 - 200 = 4800 ms; files of up to 2000 bytes give 0.
     */
    private long getAssetSoundDuration(String soundFile) {
        long soundDuration = 0;
        try {
            String soundAssetPath = appBundleHelper.getSoundAssetPath(soundFile);
            AssetManager assets = context.getAssets();
            AssetFileDescriptor afd = assets.openFd(soundAssetPath);

            MediaPlayer mp = new MediaPlayer();
            mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            soundDuration = Math.max(0, (afd.getLength() / 10) - pausePaddingMs);
            mp.release();
            afd.close();
        } catch (IOException e) {
            e.printStackTrace();
            Toaster.log(logTag, "getSoundDurationFromAssetFolder: " + e);
        }
        return soundDuration;
    }

    @Override
    protected Void doInBackground(Void... meh) {
        try {
            // An index equal to the list size returns at once without waiting.
            if (index != phrases.size()) {
                Phrase phrase = phrases.get(index);
                // Both duration sources return 0 or more; Thread.sleep throws
                // IllegalArgumentException for a negative duration.
                Thread.sleep(getSoundDuration(phrase.getSoundFilePath()));
            } else {
                return null;
            }
        } catch (InterruptedException e) {
            // cancel(true) from the controller interrupts the sleep here; AsyncTask then calls
            // onCancelled instead of onPostExecute.
            Log.w(logTag, "Thread interrupted.");
        }
        return null;
    }

    @Override
    protected void onCancelled(Void meh) {
        listener.hideLoading();
    }

    @Override
    protected void onPostExecute(Void meh) {
        // Chains onward: with 5 phrases, index 3 gives max 4 and starts step 4, while index 4
        // hides loading. An empty list gives max -1, so loading is hidden.
        int last = index;
        int max = phrases.size() - 1;
        if (last < max) {
            int next = index + 1;
            listener.showMessage(next);
        } else {
            listener.hideLoading();
        }
    }

    @Override
    public void onPreExecute() {
        // Opens the current phrase's row before the background wait starts.
        if (!isCancelled()) {
            listener.expandPhrase(getCurrentIndex());
        }
    }

    /**
     * Index 0 maps to position 0; any other index is shifted by one, e.g. 2 expands position 3.
     */
    private int getCurrentIndex() {
        int current = this.index;
        if (current > 0) {
            current = current + 1;
        }
        return current;
    }

}
