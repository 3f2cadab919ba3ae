/*
 * Binds the picker's grid and search view by id from the given root, and fails if either view is
 * missing or of the wrong type. unbind clears both fields and the stored target.
 */
package simply.learn.view;

import android.view.View;
import android.widget.GridView;
import android.widget.SearchView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import simply.learn.english.R;

public class LanguagePickerActivity_ViewBinding implements Unbinder {
  private LanguagePickerActivity target;

  @UiThread
  public LanguagePickerActivity_ViewBinding(LanguagePickerActivity target, View source) {
    this.target = target;

    target.gridview = Utils.findRequiredViewAsType(source, R.id.language_picker_gridView, "field 'gridview'",
        GridView.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.language_picker_search_view, "field 'editSearch'",
        SearchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LanguagePickerActivity target = this.target;
    // Because the target was cleared by the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridview = null;
    target.editSearch = null;
  }
}
