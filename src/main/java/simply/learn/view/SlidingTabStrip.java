package simply.learn.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Row of tab views inside {@link SlidingTabLayout}; draws the indicator bar under the selected
 * tab, sliding it towards the next tab while the pager scrolls.
 */
class SlidingTabStrip extends LinearLayout {

    private static final int INDICATOR_THICKNESS_DIPS = 3;

    private final Paint indicatorPaint = new Paint();
    private final int indicatorThickness;
    private int[] defaultTabColors = {0xFF33B5E5};
    private SlidingTabLayout.TabColorizer customTabColorizer;
    private int selectedPosition;
    private float selectionOffset;

    SlidingTabStrip(Context context) {
        super(context);
        setWillNotDraw(false);
        indicatorThickness = (int) (INDICATOR_THICKNESS_DIPS * getResources().getDisplayMetrics().density);
    }

    void setCustomTabColorizer(SlidingTabLayout.TabColorizer customTabColorizer) {
        this.customTabColorizer = customTabColorizer;
        invalidate();
    }

    void setDefaultTabColors(int... colors) {
        customTabColorizer = null;
        defaultTabColors = colors;
        invalidate();
    }

    void setIndicatorPosition(int position, float positionOffset) {
        selectedPosition = position;
        selectionOffset = positionOffset;
        invalidate();
    }

    private int getIndicatorColor(int position) {
        return customTabColorizer != null ? customTabColorizer.getIndicatorColor(position)
                : defaultTabColors[position % defaultTabColors.length];
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getChildCount() == 0 || selectedPosition >= getChildCount()) {
            return;
        }
        View selected = getChildAt(selectedPosition);
        float left = selected.getLeft();
        float right = selected.getRight();
        if (selectionOffset > 0f && selectedPosition < getChildCount() - 1) {
            View next = getChildAt(selectedPosition + 1);
            left += selectionOffset * (next.getLeft() - left);
            right += selectionOffset * (next.getRight() - right);
        }
        indicatorPaint.setColor(getIndicatorColor(selectedPosition));
        canvas.drawRect(left, getHeight() - indicatorThickness, right, getHeight(), indicatorPaint);
    }
}
