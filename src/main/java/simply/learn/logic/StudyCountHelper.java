/*
 * Reports due cards for one learning track by asking the PhraseContainer singleton. Each method
 * recounts rather than caching, and getStudyLabel formats the count into the cards_to_study
 * string.
 */
package simply.learn.logic;

import android.content.Context;

import simply.learn.english.R;
import simply.learn.model.LearningTrack;
import simply.learn.model.PhraseContainer;

public class StudyCountHelper {

    private Context context;
    private LearningTrack track;

    public StudyCountHelper(Context context, LearningTrack track) {
        this.context = context;
        this.track = track;
    }

    private int countCardsToStudy() {
        return PhraseContainer.getInstance().countDueCards(track, context);
    }

    public boolean hasCardsToStudy() {
        return countCardsToStudy() > 0;
    }

    public String getStudyLabel() {
        return String.format(context.getString(R.string.cards_to_study),
                countCardsToStudy());
    }
}
