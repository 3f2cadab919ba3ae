/*
 * Fills SendFeedbackFragment's screenshot, text and submit fields from its inflated view, and
 * nulls them again on unbind, which may run only once.
 */
package simply.learn.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import simply.learn.english.R;

public class SendFeedbackFragment_ViewBinding implements Unbinder {
  private SendFeedbackFragment target;

  @UiThread
  public SendFeedbackFragment_ViewBinding(SendFeedbackFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has a different type.
    target.screenshotView = Utils.findRequiredViewAsType(source, R.id.feedback_screenshot, "field 'screenshotView'", ImageView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.send_feedback_edittext, "field 'editText'", EditText.class);
    target.submitReportButton = Utils.findRequiredViewAsType(source, R.id.submit_report_button, "field 'submitReportButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendFeedbackFragment target = this.target;
    // The fragment reference is dropped before the fields are cleared, so a repeated unbind fails
    // here instead of touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.screenshotView = null;
    target.editText = null;
    target.submitReportButton = null;
  }
}
