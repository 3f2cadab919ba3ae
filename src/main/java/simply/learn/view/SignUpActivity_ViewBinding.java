/*
 * Copies the views of the inflated sign-up layout into SignUpActivity's package-private fields,
 * and unbind clears them. If an id is missing or a view has the wrong type, the matching lookup
 * throws with a message naming the field.
 */
package simply.learn.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;

import simply.learn.english.R;

public class SignUpActivity_ViewBinding implements Unbinder {
  private SignUpActivity target;

  @UiThread
  public SignUpActivity_ViewBinding(SignUpActivity target, View source) {
    this.target = target;

    target.btnSignUp = Utils.findRequiredViewAsType(source, R.id.btn_newsletter_sign_up, "field 'btnSignUp'", Button.class);
    target.textEmail = Utils.findRequiredViewAsType(source, R.id.sign_up_text_input_email, "field 'textEmail'", TextInputEditText.class);
    target.textPassword = Utils.findRequiredViewAsType(source, R.id.sign_up_text_input_password, "field 'textPassword'", TextInputEditText.class);
    // The confirmation field is bound separately from the password field, and validation compares
    // the two.
    target.textConfirmPassword = Utils.findRequiredViewAsType(source, R.id.sign_up_text_input_confirm_password, "field 'textConfirmPassword'", TextInputEditText.class);
    target.btnTextSignIn = Utils.findRequiredViewAsType(source, R.id.btn_text_sign_in, "field 'btnTextSignIn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpActivity target = this.target;
    // target is cleared first, so calling unbind a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSignUp = null;
    target.textEmail = null;
    target.textPassword = null;
    target.textConfirmPassword = null;
    target.btnTextSignIn = null;
  }
}
