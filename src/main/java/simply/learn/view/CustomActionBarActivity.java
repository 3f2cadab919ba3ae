package simply.learn.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import io.realm.Realm;
import simply.learn.english.R;
import simply.learn.logic.AppSettings;
import simply.learn.logic.FacebookPublisher;
import simply.learn.logic.PublisherProvider;
import simply.learn.logic.RemoteConfigManager;
import simply.learn.logic.analytics.CompositeTracker;
import simply.learn.logic.analytics.Tracker;
import simply.learn.logic.analytics.TrackerProvider;

/**
 * Base screen with the app's toolbar as action bar. It gives its subclasses the analytics
 * tracker, the default Realm, the remote config, the share helper and the user's settings.
 */
public class CustomActionBarActivity extends AppCompatActivity
        implements PublisherProvider, TrackerProvider {

    protected Toolbar toolbar;
    protected Tracker tracker;
    protected Context context;
    protected Realm realm;
    protected RemoteConfigManager remoteConfig;
    protected FacebookPublisher publisher;
    protected AppSettings appSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        tracker = new CompositeTracker(this);
        tracker.onCreate();
        realm = Realm.getDefaultInstance();
        remoteConfig = new RemoteConfigManager();
        publisher = new FacebookPublisher(this, savedInstanceState, this);
        appSettings = new AppSettings(this);
    }

    /**
     * Call after setContentView: installs the layout's toolbar as action bar with an up button;
     * the mode "SHOW_TITLE" also shows the screen's title.
     */
    public void setupActionBar(String mode) {
        if (toolbar == null) {
            toolbar = findViewById(R.id.toolbar);
        }
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled("SHOW_TITLE".equals(mode));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        publisher.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        publisher.saveState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        publisher.stopTracking();
        if (!realm.isClosed()) {
            realm.close();
        }
    }

    @Override
    public FacebookPublisher getPublisher() {
        return publisher;
    }

    @Override
    public Tracker getTracker() {
        return tracker;
    }
}
