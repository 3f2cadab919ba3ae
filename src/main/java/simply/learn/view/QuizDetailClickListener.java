/*
 * On click, plays the current question's phrase through the activity's sound player.
 */
package simply.learn.view;

import android.view.View;

class QuizDetailClickListener implements View.OnClickListener {
  final QuizDetailActivity activity;

  QuizDetailClickListener(QuizDetailActivity activity) {
    this.activity = activity;
  }
  @Override public void onClick(View v) {
    activity.soundPlayer.playPhrase(activity.currentQuestion, 0);
  }
}
