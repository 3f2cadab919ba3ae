/*
 * Profile screen that shows the badge grid and owns a ProfileUpdater. onCreate builds the layout,
 * the badges and the updater. Activity results are passed on to the updater, and onDestroy stops
 * its tracking. Each resume reports the screen when a tracker exists.
 */
package simply.learn.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;

import simply.learn.english.R;
import simply.learn.logic.BadgeAdapter;
import simply.learn.logic.ProfileUpdater;

public class ProfileActivity extends CustomActionBarActivity {

    private ProfileUpdater profileUpdater;

    private void setupBadges() {
        GridView badgesView = findViewById(R.id.badges_gridview);
        badgesView.setAdapter(new BadgeAdapter(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        profileUpdater.forwardActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile);
        setupActionBar("SHOW_TITLE");
        setTitle(R.string.profile);
        setupBadges();
        // Created after the layout and badge grid, so the updater starts with the profile views
        // already in place.
        profileUpdater = new ProfileUpdater(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before onCreate reached the updater's
        // creation.
        if (profileUpdater != null) {
            profileUpdater.stopTracking();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (tracker != null) {
            tracker.trackScreen(getLocalClassName());
        }
    }
}
