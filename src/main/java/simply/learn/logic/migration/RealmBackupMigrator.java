/*
 * Reads backups from the current Realm. Each UserProgress becomes a SoundFileBackup keyed by label
 * text, and each SessionRecord becomes a QuizBackup. Quiz migration adds a log line to the base
 * behaviour, and onMigrationFinished does nothing.
 */
package simply.learn.logic.migration;

import android.content.Context;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import simply.learn.language.store.SessionRecord;
import simply.learn.language.store.UserProgress;
import simply.learn.logic.logging.Toaster;
import simply.learn.logic.realm.QuizStats;
import simply.learn.model.CardFactory;

public class RealmBackupMigrator extends BackupMigrator {

    public RealmBackupMigrator(Realm realm, Context context, CardFactory cardFactory, QuizStats quizStats) {
        super(realm, context, cardFactory, quizStats);
    }

    @Override
    public Map<String, SoundFileBackup> readSoundFiles() {
        Map<String, SoundFileBackup> map = new HashMap<>();

        // Collect all prefs from old soundfiles
        for (UserProgress progress : realm.where(UserProgress.class).findAll()) {
            // putSoundFile keeps only entries that differ from the defaults. Records with the same
            // label text replace earlier map entries.
            putSoundFile(
                    map,
                    progress.getLabelText(),
                    progress.isFinishedValue(),
                    progress.getCurrentRating(),
                    progress.getCurrentLevel(),
                    progress.getTotalScore(),
                    progress.getLastStudiedDate() == null ? null : new org.joda.time.DateTime(progress.getLastStudiedDate()),
                    progress.isPassedValue(),
                    progress.getAttemptCount()
            );
        }

        return map;
    }

    @Override
    public List<QuizBackup> readQuizzes() {
        List<QuizBackup> quizzes = new ArrayList<>();

        // Collect all prefs from old quizzes
        for (SessionRecord quiz : realm.where(SessionRecord.class).findAll()) {
            quizzes.add(new QuizBackup(quiz));
        }

        return quizzes;
    }

    @Override
    public void migrateQuizzes(List<QuizBackup> quizzes) {
        // The base class records each quiz result before the log line is written.
        super.migrateQuizzes(quizzes);
        Toaster.log("RealmMigrator: ", "Quiz migration finshed");
    }

    @Override
    public void onMigrationFinished() {
    }

}
