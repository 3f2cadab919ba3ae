package simply.learn.view;

import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import simply.learn.english.R;
import simply.learn.logic.download.DownloadManager;
import simply.learn.logic.helper.DialogHelper;
import simply.learn.logic.helper.NetworkStatusChecker;
import simply.learn.logic.helper.PreferenceHelper;
import simply.learn.logic.helper.SoundDownloader;
import simply.learn.model.TextProgressPair;

/**
 * Shows the progress of a download step ("key": downloadSoundFree, downloadSoundPaid or
 * reDownloadRealm) for the course "targetLanguage"; the download chain closes this screen or moves
 * on to the start tab when it is done.
 */
public class DownloadActivity extends AppCompatActivity {

    TextView statusText;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.download_screen);
        statusText = findViewById(R.id.download_status_text);
        progressBar = findViewById(R.id.download_progress_bar);

        // The download paths are built from the course language in the preferences.
        String targetLanguage = getIntent().getStringExtra("targetLanguage");
        if (targetLanguage != null) {
            new PreferenceHelper(this).saveLanguageString("current_target_course_language", targetLanguage);
        }
        if (!new NetworkStatusChecker(this).isConnectedToNetwork()) {
            DialogHelper.noInternetDialog(this).show();
            return;
        }
        String key = getIntent().getStringExtra("key");
        new SoundDownloader(this, new TextProgressPair(statusText, progressBar))
                .downloadSound(key, new DownloadManager(this).getDownloadPath(key));
    }
}
