package simply.learn.view;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import simply.learn.logic.logging.Toaster;

/**
 * Drawer toggle that refreshes the profile each time the drawer finishes opening.
 */
class NavigationDrawerToggle extends ActionBarDrawerToggle {

    final NavigationDrawer drawer;

    NavigationDrawerToggle(
            NavigationDrawer drawer,
            Activity activity, DrawerLayout drawerLayout,
            int openDrawerContentDescRes, int closeDrawerContentDescRes) {

        super(activity, drawerLayout, openDrawerContentDescRes, closeDrawerContentDescRes);
        this.drawer = drawer;
    }

    /** Called when a drawer has settled in a completely open state. */
    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        // Updating on open rather than on creation keeps the shown profile current.
        drawer.profileUpdater.updateUI();
        Toaster.log("NavigationDrawer", "onDrawerOpened");
    }
}
