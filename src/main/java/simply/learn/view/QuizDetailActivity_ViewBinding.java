/*
 * Extends the parent activity binding with the quiz frame and centre layout views. The parent
 * binds its fields first, and unbind clears these two fields before handing over to the parent's
 * unbind. A second unbind throws before touching any field.
 */
package simply.learn.view;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import simply.learn.english.R;

public class QuizDetailActivity_ViewBinding extends CustomActionBarActivity_ViewBinding {
  private QuizDetailActivity target3;

  @UiThread
  public QuizDetailActivity_ViewBinding(QuizDetailActivity target3, View source) {
    super(target3, source);

    this.target3 = target3;

    target3.quizFrame = Utils.findRequiredView(source, R.id.quiz_frame, "field 'quizFrame'");
    target3.innerScrollView = Utils.findRequiredView(source, R.id.center_layout, "field 'innerScrollView'");
  }

  @Override
  public void unbind() {
    QuizDetailActivity target3 = this.target3;
    if (target3 == null) throw new IllegalStateException("Bindings already cleared.");
    this.target3 = null;

    target3.quizFrame = null;
    target3.innerScrollView = null;

    super.unbind();
  }
}
