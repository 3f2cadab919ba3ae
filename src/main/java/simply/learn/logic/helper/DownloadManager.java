/*
 * Runs one course download request from start to finish. initDownloader configures the
 * PRDownloader library, and it has to be called before startDownloadRequest, which downloads the
 * course file and registers callback adapters that point back to this manager. On completion,
 * DownloadCallbackAdapter picks the next step: extract the file with FileExtractHelper, or write
 * realm data through UniversalRealmWriter. The request field is package-private so that the
 * adapters can read its key, activity and views.
 */
package simply.learn.logic.helper;

import android.content.Context;

import com.downloader.PRDownloader;
import com.downloader.PRDownloaderConfig;
import com.downloader.Progress;

import java.io.File;

import simply.learn.english.R;
import simply.learn.logic.logging.ProgressBarUpdater;
import simply.learn.logic.logging.Toaster;
import simply.learn.logic.logging.UiThreadText;
import simply.learn.logic.realm.UniversalRealmWriter;
import simply.learn.model.CourseInfo;
import simply.learn.model.DownloadRequest;
import simply.learn.model.PhraseBundle;

public class DownloadManager {

    private final String logTag = "DownloadManager: ";
    /**
     * Shared with the callback adapters, which read its key and activity.
     */
    DownloadRequest request;
    private Context context;
    private String statusMessage;
    /**
     * Set only by the three-argument constructor. With the two-argument constructor it stays null
     * when downloadNewRealm passes it on.
     */
    private PhraseBundle realmConfig;
    private int downloadId;

    public DownloadManager(Context context, DownloadRequest request) {
        this.context = context;
        this.request = request;
    }

    public DownloadManager(Context context, PhraseBundle realmConfig, DownloadRequest request) {
        this.context = context;
        this.realmConfig = realmConfig;
        this.request = request;
    }

    public void startExtractAndDownloadRealm() {
        Toaster.log(logTag, "Start extract files & download realm");
        String nextActionKey = "extract_file_and_download_realm";
        extractFile(nextActionKey);
    }

    public void startExtractAndFinish() {
        Toaster.log(logTag, "Start extract files & close download screen");
        String nextActionKey = "extract_file_and_finish";
        extractFile(nextActionKey);
    }


    /**
     * Initializes PRDownloader for the whole process with the database option enabled and read and
     * connect timeouts of 30000 ms, which is 30 seconds.
     */
    public void initDownloader() {
        Toaster.log(logTag, "initSingleDownload key " + request.key);

        PRDownloaderConfig.Builder configBuilder = PRDownloaderConfig.newBuilder();
        configBuilder.setDatabaseEnabled(true);
        configBuilder.setReadTimeout(30000);
        configBuilder.setConnectTimeout(30000);
        PRDownloaderConfig config = configBuilder.build();

        PRDownloader.initialize(this.context, config);
    }

    public void startDownloadRequest() {
        CourseInfo courseInfo = request.courseInfo;
        String downloadUrl = courseInfo.downloadUrl;
        String fileDir = String.valueOf(ProgressBarUpdater.getDownloadDir(context));
        String fileName = courseInfo.fileName;
        // The file is saved as courseInfo.fileName inside the directory that ProgressBarUpdater
        // reports for downloads.
        com.downloader.request.DownloadRequest downloader = PRDownloader.download(downloadUrl, fileDir, fileName).build();
        downloader.setOnStartOrResumeListener(new StartCallbackAdapter(this));

        downloader.setOnPauseListener(new PauseCallbackAdapter(this));
        downloader.setOnCancelListener(new CancelCallbackAdapter(this));

        downloader.setOnProgressListener(new ProgressCallbackAdapter(this));

        // All listeners are attached before start(). The completion and error handler is passed to
        // start(), which returns the id kept in downloadId.
        downloadId = downloader.start(new DownloadCallbackAdapter(this));
    }

    void updateProgress(Progress progress) {
        String progressTxtData = TextHelper.formatFileSize(progress.currentBytes) + "/" + TextHelper.formatFileSize(progress.totalBytes);
        // The status prefix depends on the key: "downloading" for sound keys and "processing" for
        // realm keys. For any other key, the message from the previous call is reused.
        if (request.key.equals("downloadSoundFree") || request.key.equals("downloadSoundPaid"))
            statusMessage = context.getResources().getString(R.string.downloading) + progressTxtData;
        else if (request.key.equals("downloadRealm") || request.key.equals("reDownloadRealm"))
            statusMessage = context.getResources().getString(R.string.processing) + progressTxtData;
        UiThreadText.setTextOnUiThread(request.activity, request.views.statusText, statusMessage);
        ProgressBarUpdater.updateProgress(request.views.progressBar, progress.currentBytes, progress.totalBytes);
    }

    public void extractFile(String nextActionKey) {
        // The next action is stored on the request before extraction, which runs in the
        // background, so that later steps can read it.
        request.setNextAction(nextActionKey);
        FileExtractHelper extractHelper = new FileExtractHelper(context, request);
        File zipFile = new File(context.getFilesDir().getAbsolutePath(), request.courseInfo.fileName);
        extractHelper.extract(zipFile);
    }


    public void downloadNewRealm() {
        Toaster.log(logTag, "Download new realm file with key: " + request.key + " & call RealmInitializer");
        UniversalRealmWriter realmWriter = new UniversalRealmWriter(context, request);
        realmWriter.writeRealmData(realmConfig);
    }

}
