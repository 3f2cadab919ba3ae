/*
 * Places a SettingsFragment into the pref_content container and registers it as the
 * shared-preference change listener while the activity is in the foreground.
 */
package simply.learn.view;

import android.os.Bundle;

import simply.learn.logic.helper.RealmHelper;

/**
 * Hosts the application settings fragment.
 */
public class SettingsActivity extends CustomActionBarActivity {

    private SettingsFragment prefsFragment;

    private RealmHelper realmHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(simply.learn.english.R.layout.preferences_layout);
        prefsFragment = new SettingsFragment();
        realmHelper = new RealmHelper();
        setupActionBar("SHOW_TITLE");
        setTitle(simply.learn.english.R.string.settings);
        getFragmentManager().beginTransaction().replace(simply.learn.english.R.id.pref_content, prefsFragment).commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the Realm held in the inherited realm field through RealmHelper, after the base
        // class's own teardown.
        realmHelper.closeRealm(realm);
    }

    @Override
    protected void onPause() {
        // Unregistering here pairs with the registration in onResume, so the fragment hears
        // preference changes only between resume and pause.
        super.onPause();
        // Stop listening for preference changes
        prefsFragment.getPreferenceScreen().getSharedPreferences()
                .unregisterOnSharedPreferenceChangeListener(prefsFragment);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The tracker may be null, so screen tracking is skipped rather than failing the resume.
        if (tracker != null) {
            tracker.trackScreen(getLocalClassName());
        }
        // Listen for preference changes
        prefsFragment.getPreferenceScreen().getSharedPreferences()
                .registerOnSharedPreferenceChangeListener(prefsFragment);
    }
}
