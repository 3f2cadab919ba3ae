/*
 * Runs one multiple-choice quiz over a category. nextQuestion picks a random phrase not yet asked
 * and gathers up to four distractors from its category, and getAnswerOptions mixes them with the
 * answer. answerRight and answerWrong update the phrase's failed flag in Realm when one is given,
 * along with the counters, the asked ids and analytics. finishIfComplete then ends the quiz once
 * questionLimit answers are in, recording the score and showing the result or unlocking a badge.
 * nextQuestion has to run before getAnswerOptions or either answer call, since those read the
 * current phrase.
 */
package simply.learn.logic;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import io.realm.Realm;

import simply.learn.english.R;
import simply.learn.logic.analytics.Tracker;
import simply.learn.logic.analytics.TrackerProvider;
import simply.learn.logic.helper.Emoji;
import simply.learn.logic.logging.Toaster;
import simply.learn.logic.realm.QuizStats;
import simply.learn.model.Category;
import simply.learn.model.Phrase;
import simply.learn.model.PhraseContainer;
import simply.learn.view.QuizView;

/**
 * Handle quiz logic
 */
public class QuizHandler {
    private final String logTag = "QuizHandler: ";

    /**
     * Question pool for the handler's category, loaded once in the constructor.
     */
    private List<Phrase> phrases;
    private int questionLimit;
    private List<Phrase> answerChoices;
    private int correctCount = 0;
    private int answeredCount = 0;
    private Phrase currentPhrase;
    private Activity activity;

    private boolean finished = false;

    private List<Phrase> shuffledPhrases;
    /**
     * Ids added after each answer; chooseQuestionPhrase drops these so a phrase is asked once per
     * quiz.
     */
    private List<Integer> askedPhraseIds;
    private TrackerProvider analytics;
    private QuizStats scoreTracker;
    private Realm realm;
    private Category category;
    private QuizView quizView;
    private PhraseContainer phraseRepository;

    public QuizHandler(Activity activity,
                       QuizView quizView,
                       TrackerProvider analytics,
                       QuizStats scoreTracker,
                       Realm realm,
                       Category category,
                       int questionLimit,
                       PhraseContainer phraseRepository) {
        this.activity = activity;
        this.scoreTracker = scoreTracker;
        this.realm = realm;
        this.category = category;
        this.phrases = phraseRepository.getPhrases(category, activity);
        this.questionLimit = questionLimit;
        this.phraseRepository = phraseRepository;
        this.askedPhraseIds = new ArrayList<>();
        this.quizView = quizView;
        this.analytics = analytics;
    }

    /**
     * Needs currentPhrase set first, as nextQuestion does. Candidates are shuffled and walked in
     * order: one whose text matches an already chosen answer is passed to answers.remove instead
     * of being added, and one with the question's text is skipped.
     */
    private void prepareAnswers(List<Phrase> phrases) {
        LinkedList<Phrase> incorrect = new LinkedList<>(phrases);
        Collections.shuffle(incorrect);
        shuffledPhrases = new ArrayList<>(incorrect);
        List<Phrase> answers = new ArrayList<>();

        for (Phrase item : shuffledPhrases) {
            final boolean shouldGetRemoved = containsSameText(item, answers);
            if (shouldGetRemoved) {
                Toaster.log(logTag, "setAnswers shouldGetRemoved true " +
                        "phrase id: " + item.getId() + " " +
                        "getOriginalPhraseString: " + item.getText()
                );
                answers.remove(item);
            } else {
                Toaster.log(logTag, "setAnswers shouldGetRemoved false " +
                        "phrase id: " + item.getId() + " " +
                        "getOriginalPhraseString: " + item.getText());
                // Any phrase with the question's text is excluded, compared by equals.
                boolean isQuestionPhrase = item.getText().equals(currentPhrase.getText());
                if (!isQuestionPhrase) {
                    Toaster.log(logTag, "setAnswers shouldGetRemoved questionPhrase false " +
                            "phrase id: " + item.getId() + " " +
                            "getOriginalPhraseString: " + item.getText());
                    answers.add(item);
                }
            }
        }

        // With 5 or more candidates 4 are kept (subList end is exclusive); below that, all are
        // kept. The count includes the question phrase that getAnswerOptions adds, e.g. 4 + 1 = 5.
        if (answers.size() >= 5) {
            this.answerChoices = answers.subList(0, 4);
            setLastQuestionCount(5);
        } else {
            this.answerChoices = answers;
            setLastQuestionCount(answers.size() + 1);
        }
    }

    /**
     * Removal iterates over the separate shuffledAll copy, so questionLinkedList can change
     * without a ConcurrentModificationException. With 12 phrases and 3 asked, the question is a
     * random one of the other 9. Once all are asked, get(0) fails and an IllegalStateException
     * naming the category id is thrown.
     */
    private void chooseQuestionPhrase(List<Phrase> phrases) {
        LinkedList<Phrase> questionLinkedList = new LinkedList<>(phrases);
        Collections.shuffle(questionLinkedList);
        List<Phrase> shuffledAll = new ArrayList<>(questionLinkedList);

        for (Integer phraseId : this.askedPhraseIds) {
            for (Phrase phrase : shuffledAll) {
                if (phraseId == phrase.getId()) {
                    questionLinkedList.remove(phrase);
                }
            }
        }
        try {
            currentPhrase = questionLinkedList.get(0);
        } catch (IndexOutOfBoundsException e) {
            throw new IllegalStateException("Put more words in category " + category.getId());
        }
    }

    /**
     * Static, so it is shared by all QuizHandler instances and holds the option count of the
     * latest prepared question, e.g. 3 distractors give 4.
     */
    public static int lastQuestionCount;

    public static int getLastQuestionCount() {
        return lastQuestionCount;
    }

    private Tracker getEventLogger() {
        return analytics.getTracker();
    }

    private void recordAskedPhrase() {
        this.askedPhraseIds.add(currentPhrase.getId());
    }

    /**
     * Runs after each answer and acts only once answeredCount reaches questionLimit. Feedback
     * depends on the proportion: below 0.6 none, below 0.9 "not bad", otherwise congratulations;
     * e.g. 7 of 10 is 0.7 and gets "not bad". Returns true when the quiz is over, whether the
     * result or the badge was shown.
     */
    boolean finishIfComplete() {
        final boolean isQuizComplete = this.answeredCount >= this.questionLimit;
        if (isQuizComplete) {
            this.finished = true;
            String score = String.format(activity.getString(R.string.quizResult), correctCount, this.questionLimit);
            double proportion = ((double) correctCount) / ((double) this.questionLimit);
            String feedback = "";
            if (proportion < 0.6) {

            } else if (proportion < 0.9) {
                feedback = activity.getString(R.string.notBad) + " " + Emoji.HAPPY.asString() + " ";
            } else if (proportion >= 0.9) {
                feedback = activity.getString(R.string.congrats) + " " + Emoji.CELEBRATING.asString() + " ";
            }
            getEventLogger().trackEventWithValue("quiz", "finishQuiz", category.name(), this.correctCount);
            // The score is recorded before hasMasteredThreeCategories reads the stored counts, so
            // this category's result can count toward the three.
            scoreTracker.recordAnswer(category, correctCount);
            // Only a full score, correctCount at or above questionLimit, counts.
            boolean isComplete = proportion >= 1;
            // A perfect quiz returns early without the feedback message when three categories are
            // mastered and the Quiz Master badge is newly unlocked.
            boolean justMastered = isComplete && hasMasteredThreeCategories() && quizView.unlockQuizMasterBadge();
            if (justMastered) {
                return true;
            }
            quizView.showResult(feedback + score);
        }
        return isQuizComplete;
    }

    /**
     * Copies the choices, adds the answer and shuffles, so each call returns a new list in a new
     * order, e.g. 4 distractors and the answer make 5 options.
     */
    public List<Phrase> getAnswerOptions() {
        List<Phrase> displayOptions = new ArrayList<>(answerChoices);
        displayOptions.add(currentPhrase);
        Collections.shuffle(displayOptions);
        return displayOptions;
    }

    public int getAnsweredCount() {
        return answeredCount;
    }

    public Phrase getCurrentPhrase() {
        return currentPhrase;
    }

    public int getCorrectCount() {
        return correctCount;
    }

    public boolean isFinished() {
        return finished;
    }

    /**
     * @return true if at least three categories have a score of 10 or more, otherwise false
     */
    boolean hasMasteredThreeCategories() {
        Collection<Integer> scores = scoreTracker.getCorrectCounts().values();
        int validScores = 0;
        // Null scores are skipped; e.g. scores 10, 7, 12, 10 return true at the fourth, the third
        // score of 10 or more.
        for (Integer score : scores) {
            if (score != null && score >= 10) {
                validScores++;
            }
            if (validScores >= 3) {
                return true;
            }
        }
        return false;
    }

    /**
     * The local category and phrases shadow the fields: distractors come from the question
     * phrase's own category through the repository, while questions are drawn from the pool loaded
     * in the constructor.
     */
    public void nextQuestion() {
        chooseQuestionPhrase(phrases);
        Category category = currentPhrase.getCategory();
        List<Phrase> phrases = phraseRepository.getPhrases(category, activity);
        prepareAnswers(phrases);
    }

    /**
     * With a Realm the phrase is flagged as failed; without one only the counters change. The
     * answered count and asked id are updated before finishIfComplete checks the limit.
     */
    public boolean answerWrong() {
        Toaster.log(logTag, "answeredWrong " + this.answeredCount);
        if (realm != null) {
            currentPhrase.setFailedInQuiz(realm, true);
        }
        incrementAnsweredCount();
        recordAskedPhrase();
        logAnswerEvent("answerWrong");
        return finishIfComplete();
    }

    /**
     * Scans the whole list even after a match; the one-element array serves as a mutable flag.
     */
    private boolean containsSameText(Phrase phrase, List<Phrase> probableMatches) {
        final boolean[] result = {false};
        for (Phrase current : probableMatches) {
            if (phrase.getText().equals(current.getText())) {
                result[0] = true;
            }
        }
        return result[0];
    }

    private void incrementAnsweredCount() {
        this.answeredCount++;
    }

    /**
     * Clears the phrase's failed flag and increments both counters before the completion check.
     */
    public boolean answerRight() {
        if (realm != null) {
            currentPhrase.setFailedInQuiz(realm, false);
        }
        incrementCorrectCount();
        incrementAnsweredCount();
        recordAskedPhrase();
        logAnswerEvent("answerRight");
        return finishIfComplete();
    }

    /**
     * Labels the event with the question phrase's id.
     */
    private void logAnswerEvent(String result) {
        logEvent(result, String.valueOf(currentPhrase.getId()));
    }

    private void logEvent(String event, String detail) {
        Tracker tracker = getEventLogger();
        tracker.trackEventWithLabel("quiz", event, detail);
    }

    private void setLastQuestionCount(int answers) {
        QuizHandler.lastQuestionCount = answers;
    }

    private void incrementCorrectCount() {
        this.correctCount++;
    }

}
