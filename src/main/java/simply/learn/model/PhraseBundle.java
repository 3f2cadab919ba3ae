package simply.learn.model;

import java.util.List;
import java.util.Map;

import simply.learn.logic.migration.BackupMigrator;
import simply.learn.logic.migration.QuizBackup;
import simply.learn.logic.migration.SoundFileBackup;

/**
 * What RealmInitializer read from the old course, handed to the RealmFileWriter: the migrator,
 * the progress backups by sound file label and the quiz results. Each may be null on a fresh install.
 */
public class PhraseBundle {

    private final BackupMigrator migrator;
    private final Map<String, SoundFileBackup> soundFileBackups;
    private final List<QuizBackup> quizBackups;

    /**
     * Kept as given, nulls included, so callers check each getter's result.
     */
    public PhraseBundle(BackupMigrator migrator, Map<String, SoundFileBackup> soundFileBackups, List<QuizBackup> quizBackups) {
        this.migrator = migrator;
        this.soundFileBackups = soundFileBackups;
        this.quizBackups = quizBackups;
    }

    /**
     * The migrator that writes the old data into the new Realm.
     */
    public BackupMigrator getMigrator() {
        return migrator;
    }

    /**
     * The map and list are held by reference, not copied, so later changes through them show here.
     */
    public Map<String, SoundFileBackup> getSoundFileBackups() {
        return soundFileBackups;
    }

    public List<QuizBackup> getQuizBackups() {
        return quizBackups;
    }
}
