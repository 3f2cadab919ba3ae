package simply.learn.view;

import android.view.View;

/**
 * Next button: when the question is unanswered it shows the correct toast, and after the last
 * question it restarts the quiz.
 */
class QuizDetailNextClickListener implements View.OnClickListener {
  final QuizDetailActivity activity;

  QuizDetailNextClickListener(QuizDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    if (!activity.quizController.isAnswered()) {
      activity.showCorrectToast();
      if (!activity.quizController.hasNextQuestion()) {
        activity.shouldShowUpButton();
        activity.restartQuiz();
      }
    }
  }
}
