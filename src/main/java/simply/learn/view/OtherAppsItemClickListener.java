/*
 * Opens the store page of the app at the clicked position. When the activity has a tracker, the
 * click is logged to it first.
 */
package simply.learn.view;

import android.view.View;
import android.widget.AdapterView;

import simply.learn.english.R;
import simply.learn.logic.MoreAppsAdapter;
import simply.learn.logic.StoreLinkOpener;
import simply.learn.logic.analytics.Tracker;

class OtherAppsItemClickListener implements AdapterView.OnItemClickListener {
  final OtherAppsActivity activity;
  final MoreAppsAdapter otherApps;

  OtherAppsItemClickListener(OtherAppsActivity activity, MoreAppsAdapter otherApps) {
    this.activity = activity;
    this.otherApps = otherApps;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // The row's resource package serves both as the tracking label and as the end of the store
    // link.
    String packageName = otherApps.getCell(position).getResourcePackage();
    Tracker tracker = activity.tracker;
    if (tracker != null) {
      tracker.trackEventWithLabel("clickOtherApp", "others", packageName);
    }
    // A bare package name has no scheme; the store page is the market link for that package.
    new StoreLinkOpener(activity.context).openUrl(activity.getString(R.string.market_url) + packageName);
  }
}
