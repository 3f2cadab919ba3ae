package simply.learn.logic.migration;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import io.realm.Realm;

import java.util.List;
import java.util.Map;

import simply.learn.language.store.UserProgress;
import simply.learn.logic.realm.QuizStats;
import simply.learn.model.CardFactory;
import simply.learn.model.Phrase;

/**
 * Base for reading old progress and quiz records and writing them into the current model.
 * Subclasses supply the reading side and any finish hook.
 */
public abstract class BackupMigrator {
    protected QuizStats quizStats;
    protected Realm realm;
    protected Context context;
    protected CardFactory cardFactory;

    protected BackupMigrator(Realm realm, Context context, CardFactory cardFactory, QuizStats quizStats) {
        this.realm = realm;
        this.context = context;
        this.cardFactory = cardFactory;
        this.quizStats = quizStats;
    }

    public abstract Map<String, SoundFileBackup> readSoundFiles();

    public abstract List<QuizBackup> readQuizzes();

    /**
     * Swaps the Realm and quiz stats so one migrator can be reused after the caller opens a
     * new Realm instance.
     */
    public void rebind(@NonNull Realm realm, QuizStats quizStats) {
        this.realm = realm;
        this.quizStats = quizStats;
    }

    public void migrateQuizzes(List<QuizBackup> quizzes) {
        // Record every backed-up quiz result
        for (QuizBackup quiz : quizzes) {
            quizStats.recordResult(quiz);
        }
    }

    /**
     * Cards whose label has no backup entry, or whose backup holds only default values, are left
     * untouched.
     */
    public void migrateSoundFiles(List<Phrase> cards, Map<String, SoundFileBackup> map) {
        // For all cards we found settings for, modify the card directly
        for (Phrase card : cards) {
            UserProgress progress = card.getProgress();
            // Lookup is by label text, matching the key readSoundFiles uses. Two progress records
            // with the same label share one entry, and the last one read wins.
            SoundFileBackup backup = map.get(progress.getLabelText());
            if (backup != null && backup.hasSettings()) {
                // Write new stats to the card
                card.setQuizCount(backup.getAttempts());
                card.setFavorite(backup.isFinished());
                card.setFailedInQuiz(backup.isPassed());

                // Apply the sound file settings
                realm.executeTransaction(new BackupRestoreTransaction(
                        this,
                        progress,
                        backup
                ));

                // Now we can create the needed SoundFile for this card
                cardFactory.createCard(progress, card);
            }
        }
    }

    public abstract void onMigrationFinished();

    /**
     * Backups that hold only defaults are dropped, so the map only carries records worth
     * restoring. A repeated id overwrites the earlier entry.
     */
    protected void putSoundFile(Map<String, SoundFileBackup> map, String soundFileId, boolean finished, float rating, int level, int score, org.joda.time.DateTime lastStudied, boolean passed, int attempts) {
        SoundFileBackup settings = new SoundFileBackup(
                finished,
                rating,
                level,
                score,
                lastStudied,
                passed,
                attempts
        );
        if (settings.hasSettings()) {
            map.put(soundFileId, settings);
            Log.i(getClass().getSimpleName(), "SoundFileId " + soundFileId + " was put in backup map");
        }
    }

}
