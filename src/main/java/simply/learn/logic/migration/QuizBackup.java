package simply.learn.logic.migration;

import simply.learn.language.store.SessionRecord;
import simply.learn.model.Category;
import simply.learn.model.LessonCategory;

/**
 * Quiz result read from an old SessionRecord, reshaped for QuizStats.recordResult.
 */
public class QuizBackup {

    private Category category;
    private int correctCount;
    private org.joda.time.DateTime date;

    public QuizBackup(SessionRecord quiz) {
        // Category comes from the recorded category field and the correct count from the recorded
        // number of correct answers.
        this.category = LessonCategory.findById(quiz.getRecordedCount());
        this.correctCount = quiz.getRecordedDuration();
        this.date = new org.joda.time.DateTime(quiz.getRecordedTimestamp());
    }

    public Category getCategory() {
        return category;
    }

    public org.joda.time.DateTime getDate() {
        return date;
    }

    public int getCorrectCount() {
        return correctCount;
    }

}
