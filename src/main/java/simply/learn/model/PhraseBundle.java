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
    private final Map<String, SoundFileBackup> phrasesById;
    private final List<QuizBackup> examples;

    public PhraseBundle(BackupMigrator migrator, Map<String, SoundFileBackup> phrasesById, List<QuizBackup> examples) {
        this.migrator = migrator;
        this.phrasesById = phrasesById;
        this.examples = examples;
    }

    /**
     * The migrator that writes the old data into the new Realm.
     */
    public BackupMigrator getCourseInfo() {
        return migrator;
    }

    public Map<String, SoundFileBackup> getPhrasesById() {
        return phrasesById;
    }

    public List<QuizBackup> getExamples() {
        return examples;
    }
}
