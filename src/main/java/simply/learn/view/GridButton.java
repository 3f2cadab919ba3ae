package simply.learn.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class GridButton extends AppCompatButton {

  public GridButton(Context context) {
    super(context);
  }

  // Uses the width spec for the height as well, keeping the button square.
  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Because height takes the width spec, the button measures square.
    super.onMeasure(widthMeasureSpec, widthMeasureSpec);
  }

  public GridButton(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public GridButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
