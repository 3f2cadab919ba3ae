/*
 * Click handler that passes QualityRating.BAD_QUALITY to the study activity's rateQuality; the
 * hard-rating listener differs only in the rating it sends.
 */
package simply.learn.view;

import android.view.View;

import simply.learn.model.QualityRating;

class StudyBadQualityListener implements View.OnClickListener {
    final StudyDetailActivity activity;

    StudyBadQualityListener(StudyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.rateQuality(QualityRating.BAD_QUALITY);
    }
}
