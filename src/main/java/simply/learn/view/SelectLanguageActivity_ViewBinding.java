/*
 * Connects SelectLanguageActivity's view fields to the views in its layout and later releases
 * them. The constructor looks each view up by id under the given root and casts it. unbind drops
 * the held activity first, so a second call throws, then nulls every field it set.
 */
package simply.learn.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import simply.learn.english.R;

public class SelectLanguageActivity_ViewBinding implements Unbinder {
  private SelectLanguageActivity target;

  @UiThread
  public SelectLanguageActivity_ViewBinding(SelectLanguageActivity target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing or the view has another type, with the quoted
    // field description in the message, so all eight views must exist in the inflated layout.
    target.nativeLanguageView = Utils.findRequiredViewAsType(source, R.id.linear_body_native_language, "field 'nativeLanguageView'", LinearLayout.class);
    target.courseLanguageView = Utils.findRequiredViewAsType(source, R.id.linear_body_course_language, "field 'courseLanguageView'", LinearLayout.class);
    target.btnDownload = Utils.findRequiredViewAsType(source, R.id.btnStartDownload, "field 'btnDownload'", Button.class);
    target.nativeLanguageViewImage = Utils.findRequiredViewAsType(source, R.id.native_select_language_image, "field 'nativeLanguageViewImage'", ImageView.class);
    target.courseLanguageViewImage = Utils.findRequiredViewAsType(source, R.id.course_select_language_image, "field 'courseLanguageViewImage'", ImageView.class);
    target.nativeLanguageViewText = Utils.findRequiredViewAsType(source, R.id.txt_native_select_language_title, "field 'nativeLanguageViewText'", TextView.class);
    target.courseLanguageViewText = Utils.findRequiredViewAsType(source, R.id.txt_select_learning_language_title, "field 'courseLanguageViewText'", TextView.class);
    target.txtChooseCourseTitle = Utils.findRequiredViewAsType(source, R.id.txt_choose_course_title, "field 'txtChooseCourseTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectLanguageActivity target = this.target;
    // Guards against unbinding twice; the activity reference is dropped before any field is
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nativeLanguageView = null;
    target.courseLanguageView = null;
    target.btnDownload = null;
    target.nativeLanguageViewImage = null;
    target.courseLanguageViewImage = null;
    target.nativeLanguageViewText = null;
    target.courseLanguageViewText = null;
    target.txtChooseCourseTitle = null;
  }
}
