package simply.learn.view;

import android.view.View;

import simply.learn.model.QualityRating;

/**
 * Rates the current study card as easy quality through the activity.
 */
class StudyEasyQualityListener implements View.OnClickListener {
    final StudyDetailActivity activity;

    StudyEasyQualityListener(StudyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // rateQuality schedules and saves the card, then shows the next one.
        activity.rateQuality(QualityRating.EASY_QUALITY);
    }
}
