/*
 * Extracts a course zip archive into the app's files directory under "<language>/sound/",
 * reporting progress to the request's progress bar and status text. extract runs an
 * ExtractFileTask on a single background thread. The task calls initPrefs, loadLanguage and then
 * writeEntry for each entry, and calls continueAfterExtract at the end. continueAfterExtract
 * either starts a realm download through RealmHelper or closes the download screen.
 */
package simply.learn.logic.helper;

import android.content.Context;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import simply.learn.english.R;
import simply.learn.logic.download.DownloadStepResolver;
import simply.learn.logic.logging.ProgressBarUpdater;
import simply.learn.logic.logging.Toaster;
import simply.learn.logic.logging.UiThreadText;
import simply.learn.model.DownloadRequest;

public class FileExtractHelper {
    final String logTag = "FileExtractHelper : ";
    /**
     * Number of entries written to the end, compared by ExtractFileTask with courseInfo.fileCount.
     */
    int entryIndex = 0;
    private PreferenceHelper prefs;
    private Context context;
    private String language, soundDir;
    DownloadRequest request;
    private RealmHelper realmInitializer;
    /**
     * Each instance can run one extraction, because the executor is shut down right after its
     * first task is queued. A later execute call would throw, and that exception is only printed.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor(new NamedThreadFactory(this));

    public FileExtractHelper(Context context, DownloadRequest request) {
        this.context = context;
        this.request = request;
    }

    private void setupProgress() {
        // The bar's maximum is the expected number of files, so progress is counted in entries,
        // not bytes.
        request.views.progressBar.setMax(request.courseInfo.fileCount);
        UiThreadText.setTextOnUiThread(request.activity, request.views.statusText, context.getResources().getString(R.string.unzipping));
    }

    final void continueAfterExtract() {

        DownloadStepResolver downloadStepResolver = new DownloadStepResolver();
        String nextAction = downloadStepResolver.resolveNextStep(request.key);
        Toaster.log(logTag, "nextAction: " + nextAction);
        // Compares the resolver's answer against "downloadRealm". Any other result closes the
        // download screen.
        if (nextAction.equals("downloadRealm"))
            initAndDownloadRealm();
        else {
            ActivityHelper activityHelper = new ActivityHelper();
            activityHelper.closeDownloadScreen(context);
        }
    }

    final void loadLanguage() {
        language = prefs.getString("pref_language", "current_target_course_language");
        // The result has the form "<language>/sound/". It must be set before writeEntry runs.
        soundDir = language + "/sound/";
    }

    private void initRealmHelper() {
        realmInitializer = new RealmHelper(context, request);
    }

    final void initPrefs() {
        prefs = new PreferenceHelper(context);
    }

    public void extract(File zipFile) {
        try {
            setupProgress();
            executor.execute(new ExtractFileTask(this, zipFile));
            executor.shutdown();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void initAndDownloadRealm() {
        initRealmHelper();
        realmInitializer.downloadRealm();
    }

    /**
     * Streams one entry into filesDir/<language>/sound/<entry name> with a 32768-byte buffer.
     */
    final void writeEntry(ZipEntry entry, ZipInputStream zis) {
        try {
            Toaster.log(logTag, context.getResources().getString(R.string.unzipping) + ": "
                    + entry.getName());
            byte data[] = new byte[32768];
            File file = new File(context.getFilesDir(), soundDir);
            file.mkdirs();
            File soundFile = new File(file, entry.getName());
            // refuse entries that would be written outside the sound directory
            if (!soundFile.getCanonicalPath().startsWith(file.getCanonicalPath() + File.separator)) {
                throw new IOException("Zip entry is outside of the target dir: " + entry.getName());
            }
            FileOutputStream fileWriter = new FileOutputStream(soundFile);
            BufferedOutputStream destination = new BufferedOutputStream(fileWriter, data.length);

            //update ui
            ProgressBarUpdater.updateProgress(request.views.progressBar, entryIndex, request.courseInfo.fileCount);
            UiThreadText.setTextOnUiThread(request.activity, request.views.statusText, context.getResources().getString(R.string.unzipping));
            request.views.progressBar.setProgress(entryIndex);

            int read;
            while ((read = zis.read(data, 0, data.length)) != -1) {
                destination.write(data, 0, read);
            }
            destination.flush();
            destination.close();
            // Only an entry written to the end is counted.
            entryIndex++;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
