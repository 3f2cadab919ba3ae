/*
 * Wraps one StudyMenuItem and adds it to an options menu with its id, title and icon, keeping the
 * created MenuItem so its icon can be changed later.
 */
package simply.learn.view;

import android.view.Menu;
import android.view.MenuItem;

public class MenuItemHolder {

    private StudyMenuItem item;
    private MenuItem menuItem;

    public MenuItemHolder(StudyMenuItem item) {
        this.item = item;
    }

    public void addToMenu(Menu menuBar) {
        menuItem = menuBar.add(0, item.id, 10, item.titleRes);
        menuItem.setIcon(item.iconRes);
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
    }

    /**
     * Does nothing until addToMenu has run, because menuItem is still null before then.
     */
    public void setIcon(int icon) {
        if (menuItem != null) {
            menuItem.setIcon(icon);
        }
    }
}
