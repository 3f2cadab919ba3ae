/*
 * Opens StudyDetailActivity for one learning track, passed as the "TRACK" extra, then refreshes
 * the owner's Realm data and sound downloads in the same way as the category list listeners.
 */
package simply.learn.view;

import android.content.Intent;
import android.view.View;

import simply.learn.model.LearningTrack;

class StudyDetailClickListener implements View.OnClickListener {

    final TabFragment owner;
    final LearningTrack track;

    StudyDetailClickListener(TabFragment owner, LearningTrack track) {
        this.owner = owner;
        this.track = track;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.getActivity(), StudyDetailActivity.class);
        intent.putExtra("TRACK", track);
        owner.startActivity(intent);
        owner.refreshRealm(owner.realm);
        owner.checkSoundDownloads();
    }
}
