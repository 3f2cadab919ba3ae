/*
 * Drives DownloadActivity against course data served through the Firebase Realtime Database, with
 * each download URL pointing at a local file. The serve helper writes a node describing one file,
 * and the activity is started with a target language and a download key. The tests then idle the
 * main looper while background work runs, and check the files on disk, the next started screen or
 * the dialog shown. The cases are a full free download, a missing file and an archive cut off
 * mid-entry.
 */
package simply.learn.view;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import simply.learn.TestCourse;
import simply.learn.database.RealmConfigFactory;
import simply.learn.english.R;
import simply.learn.model.PhraseContainer;

@RunWith(RobolectricTestRunner.class)
public class DownloadActivityTest {

    @Test
    public void freeDownloadUnpacksSoundsThenLoadsCourseAndOpensMainScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File served = new File(context.getFilesDir(), "served");
        served.mkdirs();
        // Each sound is a single byte; only the entry names matter, as the test checks that
        // 10102.mp3 lands under en/sound.
        File zip = new File(served, "sounds.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (String name : new String[]{"10101.mp3", "10102.mp3"}) {
                out.putNextEntry(new ZipEntry(name));
                out.write(1);
                out.closeEntry();
            }
        }
        // the course file, written with the key the app opens it with
        Realm.init(context);
        Realm course = Realm.getInstance(new RealmConfiguration.Builder().name("served/en.realm").schemaVersion(1L)
                .encryptionKey(RealmConfigFactory.getEncryptionKey()).build());
        course.executeTransaction(TestCourse::writeCourse);
        course.close();
        serve("data/en/sound_zip/free-en_zip", "free-en_zip", 2, zip);
        serve("data/en/text/realm", "en_realm", 1, new File(served, "en.realm"));
        // Emptied so the later isEmpty check proves the course was loaded by the download flow,
        // not left over from an earlier test.
        PhraseContainer.getInstance().clear();

        Intent intent = new Intent(context, DownloadActivity.class)
                .putExtra("targetLanguage", "en").putExtra("key", "downloadSoundFree");
        DownloadActivity activity = Robolectric.buildActivity(DownloadActivity.class, intent).setup().get();
        Intent next = null;
        // Polls for up to 500 rounds of 10 ms, about 5 s, letting download threads progress while
        // the main looper drains; it stops as soon as a screen is started.
        for (int i = 0; i < 500 && next == null; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
        }

        assertNotNull(next);
        assertEquals(StartTabActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(new File(context.getFilesDir(), "en/sound/10102.mp3").exists());
        // The downloaded archive is expected to be gone once its sounds are unpacked.
        assertFalse(new File(context.getFilesDir(), "free-en.zip").exists());
        assertFalse(PhraseContainer.getInstance().isEmpty());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedDownloadTellsTheUser() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        // gone.zip is never created, so the advertised size is 0, which is what File.length gives
        // for a missing file, and the URL leads nowhere.
        serve("data/en/sound_zip/free-en_zip", "free-en_zip", 2, new File(context.getFilesDir(), "gone.zip"));

        Intent intent = new Intent(context, DownloadActivity.class)
                .putExtra("targetLanguage", "en").putExtra("key", "downloadSoundFree");
        Robolectric.buildActivity(DownloadActivity.class, intent).setup();
        Dialog dialog = null;
        for (int i = 0; i < 500 && dialog == null; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
            dialog = ShadowDialog.getLatestDialog();
        }

        assertTrue(dialog != null && dialog.isShowing());
        assertEquals(context.getString(R.string.noInternetText),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void cutOffSoundsAreNotTakenAsUnpacked() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File zip = new File(context.getFilesDir(), "cut.zip");
        byte[] sound = new byte[4000];
        // A fixed seed gives the same bytes on each run. Random bytes barely compress, so each
        // entry takes roughly 4000 bytes and offset 6000 falls inside the second.
        new Random(1).nextBytes(sound);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (String name : new String[]{"10101.mp3", "10102.mp3"}) {
                out.putNextEntry(new ZipEntry(name));
                out.write(sound);
                out.closeEntry();
            }
        }
        try (RandomAccessFile file = new RandomAccessFile(zip, "rw")) {
            file.setLength(6000); // the download broke off inside the second sound
        }
        serve("data/en/sound_zip/free-en_zip", "free-en_zip", 2, zip);

        Intent intent = new Intent(context, DownloadActivity.class)
                .putExtra("targetLanguage", "en").putExtra("key", "downloadSoundFree");
        DownloadActivity activity = Robolectric.buildActivity(DownloadActivity.class, intent).setup().get();
        // A fixed wait of about 1 s, since no screen change is expected to end the loop early.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }

        assertTrue(new File(context.getFilesDir(), "en/sound/10102.mp3").exists());
        // Unlike the full download, the archive is kept and no next screen is started, even though
        // a 10102.mp3 file was written.
        assertTrue(new File(context.getFilesDir(), "free-en.zip").exists());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Publishes the metadata for one download at the given database path: the file name, the total
     * count and the size as longs, and a version code of 1. The same local file URI goes under all
     * three region URL keys, so whichever one the app picks reads this file.
     */
    private static void serve(String path, String fileName, int count, File file) {
        Map<String, Object> node = new LinkedHashMap<>();
        node.put("fileName", fileName);
        node.put("fileTotalCount", (long) count);
        node.put("fileSize", file.length());
        node.put("universalAppVersionCode", 1L);
        for (String urlKey : new String[]{"url", "url_asia", "url_europe"}) {
            node.put(urlKey, file.toURI().toString());
        }
        FirebaseDatabase.getInstance().getReference(path).setValue(node);
    }
}
