package simply.learn.view;

import android.os.Bundle;

import simply.learn.english.R;
import simply.learn.logic.ProgressExpandableAdapter;

/**
 * The progress tracker: each track with its percentage, and the quiz score of each of its
 * categories; a category opens its quiz (through the adapter's CategoryClickListener).
 */
public class TrackProgressActivity extends ExpandableListBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.progressTracker);
        // The adapter is given this activity's realm to read the tracks and their scores.
        setListAdapter(new ProgressExpandableAdapter(this, realm));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // tracker can be null. The screen is logged on every resume, not only on create.
        if (tracker != null) {
            tracker.trackScreen(getLocalClassName());
        }
    }
}
