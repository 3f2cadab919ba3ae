/*
 * Binds the drawer's list view by id from the given root into the NavigationDrawer, and fails if
 * it is missing. unbind sets it to null, and a second unbind throws.
 */
package simply.learn.view;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import simply.learn.english.R;

public class NavigationDrawer_ViewBinding implements Unbinder {
  private NavigationDrawer target;

  @UiThread
  public NavigationDrawer_ViewBinding(NavigationDrawer target, View source) {
    this.target = target;

    target.leftDrawer = Utils.findRequiredViewAsType(source, R.id.left_drawer, "field 'leftDrawer'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NavigationDrawer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftDrawer = null;
  }
}
