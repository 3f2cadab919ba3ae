package simply.learn.logic.realm;

import io.realm.Realm;

import simply.learn.language.store.SessionRecord;
import simply.learn.model.Category;

/**
 * Writes one new SessionRecord per saved result (createObject), so QuizStats can sum them per category.
 */
class QuizResultTransaction implements Realm.Transaction {
    final QuizStats statsRepo;
    final Category category;
    final int answerCount;
    final org.joda.time.DateTime answeredAt;

    QuizResultTransaction(QuizStats statsRepo, Category category, int answerCount, org.joda.time.DateTime answeredAt) {
        this.statsRepo = statsRepo;
        this.category = category;
        this.answerCount = answerCount;
        this.answeredAt = answeredAt;
    }

    @Override
    public void execute(Realm realm) {
        SessionRecord record = realm.createObject(SessionRecord.class);
        if (record != null) {
            record.updateCount(category.getId());
            // answerCount is stored as the number of correct answers.
            record.updateDuration(answerCount);
            record.updateTimestamp(answeredAt.toDate());
        }
    }
}
