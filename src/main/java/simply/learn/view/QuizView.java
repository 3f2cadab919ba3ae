package simply.learn.view;

/**
 * Callbacks the quiz sends to its screen: the result to show, sharing it, the Quiz Master badge,
 * the result dialog closed, and an answer chosen.
 */
public interface QuizView {

  void showResult(String results);

  void shareResult();

  boolean unlockQuizMasterBadge();

  void onResultClosed();

  void onAnswerChosen();

}
