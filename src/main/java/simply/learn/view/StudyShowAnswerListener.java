/*
 * Click handler that reveals the current study card's answer: it marks the answer revealed, shows
 * the card's phrase text for the current app settings, plays the phrase's sound, and swaps the
 * show-answer button for the rating buttons.
 */
package simply.learn.view;

import android.view.View;

import simply.learn.logic.AppSettings;

class StudyShowAnswerListener implements View.OnClickListener {
    final StudyDetailActivity activity;

    StudyShowAnswerListener(StudyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppSettings appSettings = new AppSettings(activity.context);
        activity.revealAnswer();
        activity.answerLayout.setVisibility(View.VISIBLE);
        activity.answer.setText(activity.currentCard.getPhraseText(appSettings));
        activity.soundPlayer.playPhrase(activity.currentCard.getPhrase(), 0);
        activity.showAnswerButton.setVisibility(View.GONE);
        activity.easeButtonsLayout.setVisibility(View.VISIBLE);
    }
}
