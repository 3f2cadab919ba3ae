/*
 * Realm transaction that copies every value of a SoundFileBackup onto a UserProgress record.
 * BackupMigrator.migrateSoundFiles runs it through executeTransaction, so all seven updates commit
 * together.
 */
package simply.learn.logic.migration;

import io.realm.Realm;

import simply.learn.language.store.UserProgress;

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
        soundFile.updateAttempts(soundFileBackup.getAttempts());
        soundFile.updateScore(soundFileBackup.getScore());
        soundFile.updateRating(soundFileBackup.getRating());
        soundFile.updateLevel(soundFileBackup.getLevel());
        // The Joda DateTime becomes a java.util.Date; a null date is passed on as null.
        soundFile.updateLastStudied(soundFileBackup.getLastStudied() == null ? null : soundFileBackup.getLastStudied().toDate());
        soundFile.updateFinished(soundFileBackup.isFinished());
        soundFile.updatePassed(soundFileBackup.isPassed());
    }
}
