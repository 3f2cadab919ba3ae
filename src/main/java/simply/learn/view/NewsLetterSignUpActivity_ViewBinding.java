/*
 * Binds the sign-up and skip buttons and the name and email input fields of the newsletter screen
 * by id from the given root. Each lookup fails if the view is missing or of another type. unbind
 * sets all four fields to null and drops the target.
 */
package simply.learn.view;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;

import simply.learn.english.R;

public class NewsLetterSignUpActivity_ViewBinding implements Unbinder {
  private NewsLetterSignUpActivity target;

  @UiThread
  public NewsLetterSignUpActivity_ViewBinding(NewsLetterSignUpActivity target, View source) {
    this.target = target;

    target.btnSignUp = Utils.findRequiredViewAsType(source, R.id.btn_newsletter_sign_up, "field 'btnSignUp'",
        Button.class);
    target.btnSkip = Utils.findRequiredViewAsType(source, R.id.btn_newsletter_skip, "field 'btnSkip'", Button.class);
    target.textUserName = Utils.findRequiredViewAsType(source, R.id.newsletter_text_input_username,
        "field 'textUserName'", TextInputEditText.class);
    target.textEmail = Utils.findRequiredViewAsType(source, R.id.newsletter_text_input_email, "field 'textEmail'",
        TextInputEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsLetterSignUpActivity target = this.target;
    // Clearing the target first makes a second unbind fail with IllegalStateException instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSignUp = null;
    target.btnSkip = null;
    target.textUserName = null;
    target.textEmail = null;
  }
}
