/*
 * Plays a phrase's sound through one ExoPlayer at a speed chosen from a stored level plus an
 * offset given on each call. With bundled sounds, playPhrase uses a file on storage if the locator
 * reports one and the bundled URI otherwise. Without bundled sounds, it plays the local file or,
 * if that file is absent, opens DownloadActivity with the course language and a paid or free key.
 * The player is created in the constructor and is null after release.
 */
package simply.learn.logic;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.bugsnag.android.Bugsnag;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import java.io.File;

import simply.learn.logic.helper.ActivityHelper;
import simply.learn.logic.helper.AppBundleHelper;
import simply.learn.logic.helper.FileHelper;
import simply.learn.logic.helper.LanguageHelper;
import simply.learn.logic.helper.PreferenceHelper;
import simply.learn.logic.helper.ProductHelper;
import simply.learn.logic.logging.Toaster;
import simply.learn.model.Phrase;
import simply.learn.view.DownloadActivity;

public class SoundPlayer {
	private final String logTag = "MediaHandler: ";
	private final float slowestSpeed = 0.7f;

	private final float slowSpeed = 0.9f;

	private final float mediumSpeed = 1.2f;

	private final float fastSpeed = 1.5f;

	private final float fastestSpeed = 1.8f;

	private final float normalSpeed = 1.0f;
	private Context context;
	private float currentSpeed;
	private String trackName;
	private File soundFile;
	private FileHelper soundFileLocator;
	private ProductHelper purchaseChecker;
	private AppSettings settings;
	private SharedPreferences preferences;
	private PreferenceHelper soundRepository;
	private int storedLevel;
	private SimpleExoPlayer player;
	private MediaSource mediaSource;
	private AppBundleHelper assetBundleManager;

	public SoundPlayer(Context context) {
		this.context = context;

		initPlayer();

		initHelpers();
	}

	private void startSoundDownload() {
		// The key is chosen from the purchase state.
		String key = purchaseChecker.isPurchasedProduct() ? "downloadSoundPaid" : "downloadSoundFree";
		String targetLanguage = new LanguageHelper().getRealLearningCourseLanguage(context);
		new ActivityHelper().startActivityWithExtras(context, DownloadActivity.class, "targetLanguage", targetLanguage, "key", key);
	}

	protected void initHelpers() {
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
		settings = new AppSettings(preferences, context);
		soundFileLocator = new FileHelper();
		purchaseChecker = new ProductHelper(context);
		soundRepository = new PreferenceHelper(context);
	}

	protected void initPlayer() {
		if (player == null) {
			player = ExoPlayerFactory.newSimpleInstance(
					context,
					new DefaultTrackSelector()
			);
			// Because playWhenReady is set here, preparing a source later starts playback at once.
			player.setPlayWhenReady(true);
		}
	}

	public void release() {
		if (player != null) {
			// stop runs only while playback is requested, and release follows in either case; the
			// null check makes repeated calls harmless.
			if (player.getPlayWhenReady()) {
				player.stop();
			}

			player.release();
			player = null;
		}
	}

	/**
	 * Any exception from playing the bundled URI is reported to Bugsnag and swallowed, so there is
	 * no sound but no crash.
	 */
	private void playUriSafely(Uri uri, int levelOffset) {
		try {
			playUri(uri, levelOffset);
		} catch (Exception e) {
			Bugsnag.notify(e);
		}
	}

	private void playLocalOrDownload(int levelOffset) {
		soundFile = soundFileLocator.soundFile(context, trackName);
		// If the file is missing, nothing plays on this call; the download screen opens instead.
		if (soundFile.exists()) {
			Toaster.log(logTag, "playSoundForUniversalApp with path: " + soundFile.getPath());
			playFile(soundFile, levelOffset);
		} else {
			Toaster.log(logTag, "playSoundForUniversalApp doDownloadMissingSoundFile: " + this.trackName);
			startSoundDownload();
		}
	}

	protected float speedForLevel(int levelOffset) {
		// The level is 3 when unset, and the sum picks the speed: e.g. stored 3 with offset -1
		// gives 2, which is 0.9x, and offset 0 gives 1.2x.
		storedLevel = settings.getInt("pref_play_sound_level", 3);

		Toaster.log(logTag, "storedValue: " + String.valueOf(storedLevel));
		switch (storedLevel + levelOffset) {
			case 0:
			case 1:
				currentSpeed = slowestSpeed;
				break;
			case 2:
				currentSpeed = slowSpeed;
				break;
			case 3:
				currentSpeed = mediumSpeed;
				break;
			case 4:
				currentSpeed = fastSpeed;
				break;
			case 5:
				currentSpeed = fastestSpeed;
				break;
		}
		// A sum outside 0 to 5 matches no case, so the speed from the previous call is returned,
		// or 0 if there was none.
		return currentSpeed;
	}

	public void playPhrase(Phrase phrase, int levelOffset) {
		trackName = phrase.getSoundFilePath();

		assetBundleManager = new AppBundleHelper(context);
		boolean isNewAssetBundle = assetBundleManager.hasBundledSounds();
		Toaster.log(logTag, "isNewAssetBundle: " + isNewAssetBundle);
		if (isNewAssetBundle) {
			// A file already on storage is used ahead of the bundled copy.
			if (soundFileLocator.soundExistsOnStorage(context, trackName)) {
				playLocalOrDownload(levelOffset);
			} else {
				playUriSafely(assetBundleManager.getSoundFileUri(trackName), levelOffset);
			}
		} else {
			playLocalOrDownload(levelOffset);
		}
	}

	private MediaSource createMediaSource(Uri uri) {
		return new ExtractorMediaSource.Factory(
				new DefaultDataSourceFactory(context, Util.getUserAgent(context, "SimplyLearn"))
		).createMediaSource(uri);
	}

	protected void playUri(Uri uri, int levelOffset) {
		float speedParam = speedForLevel(levelOffset);

		// Only the speed changes, while the pitch stays at 1, so slowed speech keeps its pitch.
		PlaybackParameters param = new PlaybackParameters(speedParam, 1f);
		player.setPlaybackParameters(param);

		Toaster.log(logTag, "speedParam: " + speedParam);

		mediaSource = createMediaSource(uri);

		// resetPosition and resetState are both true, so each call discards the previous source
		// and plays from the start.
		player.prepare(mediaSource, true, true);
	}

	protected void playFile(File soundFile, int levelOffset) {
		float speedParam = speedForLevel(levelOffset);

		PlaybackParameters param = new PlaybackParameters(speedParam, 1f);
		player.setPlaybackParameters(param);

		Toaster.log(logTag, "speedParam: " + speedParam);

		// Parsing a bare absolute path gives a URI with no scheme, which the default data source
		// reads as a local file.
		Uri fileUri = Uri.parse(soundFile.getAbsolutePath());
		mediaSource = createMediaSource(fileUri);

		player.prepare(mediaSource, true, true);
	}
}
