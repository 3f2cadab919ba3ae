/*
 * Click handler that passes QualityRating.HARD_QUALITY to the study activity's rateQuality; the
 * bad-rating listener differs only in the rating it sends.
 */
package simply.learn.view;

import android.view.View;

import simply.learn.model.QualityRating;

class StudyHardQualityListener implements View.OnClickListener {
    final StudyDetailActivity activity;

    StudyHardQualityListener(StudyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.rateQuality(QualityRating.HARD_QUALITY);
    }
}
