/*
 * Handles a click on an answer choice by coloring both choices at once: the green pair gets the
 * green background and the red pair the red one, and both get white text and a white radio tint.
 * It then tells the quiz view that an answer was chosen. The clicked view is never inspected, so
 * either button gives the same result.
 */
package simply.learn.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.ContextCompat;

import simply.learn.english.R;

class ChoiceColorListener implements View.OnClickListener {
  private QuizView callbacks;
  private Context context;
  private AppCompatRadioButton greenButton;
  private AppCompatRadioButton redButton;
  private View greenView;
  private View redView;

  ChoiceColorListener(Context context, QuizView callbacks,
      AppCompatRadioButton greenButton, AppCompatRadioButton redButton, View greenView,
      View redView) {
    this.context = context;
    this.callbacks = callbacks;
    this.greenButton = greenButton;
    this.redButton = redButton;
    this.greenView = greenView;
    this.redView = redView;
  }

  private void applyChoice(AppCompatRadioButton button, View view, int colorResource) {
    view.setBackgroundColor(colorOf(colorResource));
    button.setTextColor(colorOf(android.R.color.white));
    ColorStateList color = ContextCompat.getColorStateList(context,
        android.R.color.white);
    button.setSupportButtonTintList(color);
  }

  @Override public void onClick(View v) {
    applyChoice(greenButton, greenView, R.color.green500);
    applyChoice(redButton, redView, R.color.red500);

    // Called last, after both pairs have been recolored.
    callbacks.onAnswerChosen();
  }

  private int colorOf(int theColor) {
    return ContextCompat.getColor(context, theColor);
  }
}
