/*
 * Builds the left navigation drawer for an activity. The constructor binds leftDrawer from the
 * activity's views, fills it with one row per DrawerItem and attaches the click handler. It then
 * creates the drawer toggle and registers it on the drawer layout. Binding must come first,
 * because setupDrawer writes to leftDrawer.
 */
package simply.learn.view;

import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import simply.learn.english.R;
import simply.learn.logic.FacebookPublisher;
import simply.learn.logic.ProfileUpdater;
import simply.learn.logic.billing.UnlockStarter;
import simply.learn.logic.logging.Toaster;

class NavigationDrawer {
  private ActionBarDrawerToggle drawerToggle;
  ProfileUpdater profileUpdater;
  private BaseAdapter adapter;
  ListView leftDrawer;
  private AppCompatActivity activity;
  private DrawerLayout drawerLayout;
  private List<Map<String, String>> rows;
  private FacebookPublisher publisher;
  private UnlockStarter unlockStarter;

  NavigationDrawer(AppCompatActivity activity, DrawerLayout drawerLayout,
      FacebookPublisher publisher, UnlockStarter unlockStarter,
      ProfileUpdater profileUpdater) {
    this.activity = activity;
    this.drawerLayout = drawerLayout;
    this.publisher = publisher;
    this.unlockStarter = unlockStarter;
    this.profileUpdater = profileUpdater;
    ButterKnife.bind(this, activity);
    initDrawerToggle();
  }

  private void initDrawerToggle() {
    setupDrawer();
    drawerToggle = new NavigationDrawerToggle(this, activity, drawerLayout, R.string.open_drawer,
        R.string.close_drawer);
    drawerLayout.addDrawerListener(drawerToggle);
  }

  ActionBarDrawerToggle getDrawerToggle() {
    return drawerToggle;
  }

  /**
   * Starts a fresh row list on each call, so calling it again rebuilds the menu instead of
   * appending to it. Entries follow the declared order of DrawerItem.values().
   */
  void setupDrawer() {
    rows = new ArrayList<>();
    for (DrawerItem item : DrawerItem.values()) {
      addRow(item);
      Toaster.log("NavigationDrawer", "addRow: "+item);
    }
    // Each row's "icon" value goes to menu_icon and its "title" value to menu_title, matched by
    // array position.
    String[] columns = { "icon", "title" };
    int[] views = { R.id.menu_icon, R.id.menu_title };

    adapter = new NavigationDrawerAdapter(activity, rows, R.layout.drawer_list_item, columns, views);
    leftDrawer.setAdapter(adapter);
    leftDrawer.setOnItemClickListener(new DrawerItemClickListener(activity, publisher,
        unlockStarter));
  }

  private void addRow(DrawerItem item) {
    Map<String, String> row = new HashMap<>();
    // The icon resource id is stored as text because the row map holds only strings; the title is
    // resolved to its string at this point.
    row.put("icon", Integer.toString(item.iconRes));
    row.put("title", activity.getString(item.titleRes));
    Toaster.log("NavigationDrawer", "Adding row " + Integer.toString(item.iconRes) + " " + activity.getString(item.titleRes));
    rows.add(row);
  }
}
