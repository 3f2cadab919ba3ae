package simply.learn.view;

import android.view.View;

/**
 * Plays the sound of the shown card's answer again.
 */
class StudySoundClickListener implements View.OnClickListener {
    final StudyDetailActivity activity;

    StudySoundClickListener(StudyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // currentCard is read at click time, so this plays the card now on screen.
        activity.soundPlayer.playPhrase(activity.currentCard.getPhrase(), 0);
    }
}
