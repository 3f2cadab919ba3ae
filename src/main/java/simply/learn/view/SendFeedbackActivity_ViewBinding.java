/*
 * Binds SendFeedbackActivity's pager and tab views on top of the base activity binding, which the
 * super constructor runs first.
 */
package simply.learn.view;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import simply.learn.english.R;

public class SendFeedbackActivity_ViewBinding extends CustomActionBarActivity_ViewBinding {
  private SendFeedbackActivity target;

  @UiThread
  public SendFeedbackActivity_ViewBinding(SendFeedbackActivity target, View source) {
    super(target, source);

    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.send_feedback_pager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.send_feedback_tabs, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    SendFeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;

    // This class clears its own fields and guard first, then the base binding releases the
    // inherited ones.
    super.unbind();
  }
}
