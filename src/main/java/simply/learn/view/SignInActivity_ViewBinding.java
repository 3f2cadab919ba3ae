/*
 * Copies the views of the inflated sign-in layout into SignInActivity's package-private fields and
 * clears them again in unbind. Each lookup throws with a message naming the field if the id is
 * missing or the view has another type, so the layout ids and the field types must stay in step.
 */
package simply.learn.view;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;
import com.google.android.material.textfield.TextInputEditText;

import simply.learn.english.R;

public class SignInActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which lets a second unbind be detected.
   */
  private SignInActivity target;

  @UiThread
  public SignInActivity_ViewBinding(SignInActivity target, View source) {
    this.target = target;

    // The Facebook button comes from btn_facebook_sign_in, and the email sign-in button comes from
    // btn_newsletter_sign_in.
    target.fbLoginButton = Utils.findRequiredViewAsType(source, R.id.btn_facebook_sign_in, "field 'fbLoginButton'", LoginButton.class);
    target.btnSignIn = Utils.findRequiredViewAsType(source, R.id.btn_newsletter_sign_in, "field 'btnSignIn'", Button.class);
    target.textEmail = Utils.findRequiredViewAsType(source, R.id.sign_in_text_input_email, "field 'textEmail'", TextInputEditText.class);
    target.textPassword = Utils.findRequiredViewAsType(source, R.id.sign_in_text_input_password, "field 'textPassword'", TextInputEditText.class);
    target.btnTextSignUp = Utils.findRequiredViewAsType(source, R.id.btn_text_sign_up, "field 'btnTextSignUp'", TextView.class);
    target.skipLoginLayout = Utils.findRequiredViewAsType(source, R.id.sign_in_layout_skip_login, "field 'skipLoginLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInActivity target = this.target;
    // target is cleared before the fields are, so calling unbind twice throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fbLoginButton = null;
    target.btnSignIn = null;
    target.textEmail = null;
    target.textPassword = null;
    target.btnTextSignUp = null;
    target.skipLoginLayout = null;
  }
}
