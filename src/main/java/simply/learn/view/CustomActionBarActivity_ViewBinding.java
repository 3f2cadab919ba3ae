package simply.learn.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import simply.learn.english.R;

/**
 * Butter Knife binding for the toolbar every screen's layout may carry; subclasses' bindings
 * extend it.
 */
public class CustomActionBarActivity_ViewBinding implements Unbinder {
  private CustomActionBarActivity target;

  @UiThread
  public CustomActionBarActivity_ViewBinding(CustomActionBarActivity target, View source) {
    this.target = target;

    // Optional: a screen shown as a popup may leave the toolbar out.
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomActionBarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
