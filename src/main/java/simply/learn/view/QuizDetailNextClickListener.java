package simply.learn.view;

import android.view.View;

/**
 * Correct answer: while the quiz runs it shows the correct toast and counts the answer; unless
 * that finished the quiz, it moves on to the next question.
 */
class QuizDetailNextClickListener implements View.OnClickListener {
  final QuizDetailActivity activity;

  QuizDetailNextClickListener(QuizDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    if (!activity.quizController.isFinished()) {
      activity.showCorrectToast();
      if (!activity.quizController.answerRight()) {
        activity.uncheckAnswerButtons();
        activity.restartQuiz();
      }
    }
  }
}
