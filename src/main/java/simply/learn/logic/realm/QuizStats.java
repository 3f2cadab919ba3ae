/*
 * Stores quiz results as SessionRecord rows in one Realm, each written in its own synchronous
 * transaction, and totals the correct-answer counts per lesson category.
 */
package simply.learn.logic.realm;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.HashMap;
import java.util.Map;

import simply.learn.language.store.SessionRecord;
import simply.learn.logic.migration.QuizBackup;
import simply.learn.model.Category;
import simply.learn.model.LessonCategory;

public class QuizStats {
    private Realm realm;

    public QuizStats(Realm realm) {
        this.realm = realm;
    }


    private void saveAnswer(Category category, int Count, org.joda.time.DateTime answeredAt) {
        realm.executeTransaction(new QuizResultTransaction(this, category, Count, answeredAt));
    }

    /**
     * Runs one query per category from LessonCategory.getAll(); a category with no records still
     * gets 0, and two records with 3 and 4 correct give 7.
     */
    public Map<Category, Integer> getCorrectCounts() {
        Map<Category, Integer> result = new HashMap<>();

        for (Category category : LessonCategory.getAll()) {
            RealmQuery<SessionRecord> query = realm.where(SessionRecord.class);
            query.equalTo("category", Integer.valueOf(category.getId()));
            Number sum = query.findAll().sum("numCorrectAnswers");
            result.put(category, sum == null ? 0 : sum.intValue());
        }

        return result;
    }

    public void recordResult(QuizBackup quizBackup) {
        // Keeps the backup's original date instead of the current time.
        saveAnswer(quizBackup.getCategory(), quizBackup.getCorrectCount(), quizBackup.getDate());
    }

    public void recordAnswer(Category category, int answeredCorrectly) {
        // Timestamps the record with the current time.
        recordAnswerAt(category, answeredCorrectly, org.joda.time.DateTime.now());
    }

    public void recordAnswerAt(Category category, int answeredCorrectly, org.joda.time.DateTime answerTime) {
        saveAnswer(category, answeredCorrectly, answerTime);
    }
}
