package simply.learn.logic.migration;

import io.realm.Realm;

import simply.learn.language.store.UserProgress;

/**
 * Runs inside a Realm write transaction, copying the backed-up values back onto one UserProgress
 * record.
 */
class BackupRestoreTransaction implements Realm.Transaction {

    final BackupMigrator migrator;
    final UserProgress soundFile;
    final SoundFileBackup soundFileBackup;

    BackupRestoreTransaction(BackupMigrator migrator, UserProgress soundFile, SoundFileBackup soundFileBackup) {
        this.migrator = migrator;
        this.soundFile = soundFile;
        this.soundFileBackup = soundFileBackup;
    }

    @Override
    public void execute(Realm realm) {
        soundFile.updateAttempts(soundFileBackup.getEndPosition());
        soundFile.updateScore(soundFileBackup.getStartPosition());
        soundFile.updateRating(soundFileBackup.getSpeed());
        soundFile.updateLevel(soundFileBackup.getRepeatCount());
        soundFile.updateLastStudied(soundFileBackup.getUpdatedAt() == null ? null : soundFileBackup.getUpdatedAt().toDate());
        soundFile.updateFinished(soundFileBackup.isPurchased());
        soundFile.updatePassed(soundFileBackup.isDownloaded());
    }
}
