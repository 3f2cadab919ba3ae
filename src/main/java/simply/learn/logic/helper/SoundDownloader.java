/*
 * Starts sound downloads for a DownloadActivity. It reads a child of the "data/" node in Firebase
 * Realtime Database once and hands the result to a LanguageValueListener built with this object
 * and the download key. The fields without access modifiers are package-private, so that listener
 * can read the activity, progress views and managers; request and downloader are not set here.
 */
package simply.learn.logic.helper;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import simply.learn.logic.download.DownloadManager;
import simply.learn.model.DownloadRequest;
import simply.learn.model.TextProgressPair;
import simply.learn.view.DownloadActivity;

public class SoundDownloader {
    private final DatabaseReference dataRef;
    private final FirebaseDatabase database;
    Context context;
    DownloadRequest request;
    PreferenceHelper preferenceHelper;
    DownloadActivity activity;
    TextProgressPair progressViews;
    DownloadManager downloadManager;
    simply.learn.logic.helper.DownloadManager downloader;

    public SoundDownloader(@NonNull DownloadActivity activity, TextProgressPair progressViews) {
        database = FirebaseDatabase.getInstance();
        dataRef = database.getReference("data/");
        this.context = activity;
        this.activity = activity;
        this.progressViews = progressViews;
    }

    final boolean isDownloadSoundPaid(String key) {
        // key must not be null, because equals is called on it; both key checks are exact and
        // case-sensitive.
        return key.equals("downloadSoundPaid");
    }

    public void initDownloadManager() {
        downloadManager = new DownloadManager(context);
    }

    /**
     * Recreates the download manager on every call, then attaches a LanguageValueListener for the
     * download step (e.g. "downloadSoundFree") to the child "data/<childPath>".
     */
    public void downloadSound(String key, String childPath) {
        initDownloadManager();
        dataRef.child(childPath).addListenerForSingleValueEvent(new LanguageValueListener(this, key));
    }

    final boolean isDownloadSoundFree(String key) {
        return key.equals("downloadSoundFree");
    }
}
