package simply.learn.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import simply.learn.english.R;

/**
 * Horizontally scrolling tab strip that follows a {@link ViewPager}.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * A TabColorizer is used by the SlidingTabStrip to set the colors for the tab indicators
     * at a given position.
     * <p>
     * It can be used to provide different indicator colors as the user scrolls through the view,
     * allowing the implementer to provide more visual information from the tab strip.
     * </p>
     */
    public interface TabColorizer {
        /**
         * Returns an integer representing the color for the indicator under the given tab
         *
         * @param position position of the tab that needs the indicator color
         */
        int getIndicatorColor(int position);

    }

    private ViewPager viewPager;

    /** The tab view currently marked as selected. */
    View selectedTab = null;

    private ViewPager.OnPageChangeListener pageChangeListener;
    private final SlidingTabStrip tabStrip;
    /**
     * Converted to pixels in the constructor. At density 2.0 this gives 48 px.
     */
    private static final int TITLE_OFFSET_DIPS = 24;
    private int titleOffset;

    private int tabViewLayoutId;
    private int tabViewTextViewId;
    private boolean distributeEvenly;

    /**
     * Read by tab position in populateTabStrip. Positions without an entry get no content
     * description.
     */
    private SparseArray<String> tabContentDescriptions = new SparseArray<>();

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Brings the current tab into view with no partial offset once the view has a window.
        if (viewPager != null) {
            scrollToTab(viewPager.getCurrentItem(), 0);
        }
    }

    /**
     * Set the custom {@link TabColorizer} to be used.
     * <p>
     * If you only require simple custmisation then you can use
     * {@link #setSelectedIndicatorColors(int...)} to achieve
     * similar effects.
     */
    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        tabStrip.setCustomTabColorizer(tabColorizer);
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    /**
     * Set the {@link ViewPager.OnPageChangeListener}. When using {@link SlidingTabLayout} you are
     * required to set any {@link ViewPager.OnPageChangeListener} through this method. This is so
     * that the layout can update it's scroll position correctly.
     *
     * @see ViewPager#setOnPageChangeListener(ViewPager.OnPageChangeListener)
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Only stored here. InternalPageListener forwards every event to it, so it can be set
        // before or after setViewPager.
        this.pageChangeListener = listener;
    }

    /**
     * Sets the colors to be used for indicating the selected tab. These colors are treated as a
     * circular array. Providing one color will mean that all tabs are indicated with the same color.
     */
    public void setSelectedIndicatorColors(int... colors) {
        tabStrip.setDefaultTabColors(colors);
    }

    /**
     * Set the {@link ViewPager} to be used. The tab labels are determined from the {@link PagerAdapter} that
     * is used with the ViewPager.
     */
    public void setViewPager(ViewPager viewPager) {
        // Old tabs are removed even for a null pager, which leaves the strip empty.
        tabStrip.removeAllViews();

        this.viewPager = viewPager;
        if (viewPager != null) {
            // Replaces any listener already on the pager, which is why outside listeners have to
            // go through setOnPageChangeListener.
            viewPager.setOnPageChangeListener(new InternalPageListener());
            populateTabStrip();
        }
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void clearSelection(){
        if(selectedTab != null){
            selectedTab.setSelected(false);
        }
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Disable the Scroll Bar
        setHorizontalScrollBarEnabled(false);
        // Make sure that the Tab Strips fills this View
        setFillViewport(true);

        // Cast truncates. At density 1.5, 24 dp gives 36 px.
        titleOffset = (int) (TITLE_OFFSET_DIPS * getResources().getDisplayMetrics().density);
        tabStrip = new SlidingTabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Create a default view to be used for tabs. This is used when no custom tab view layout
     * is set.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    protected TextView createDefaultTabView(Context context) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));

        TypedValue outValue = new TypedValue();
        getContext().getTheme().resolveAttribute(
                android.R.attr.selectableItemBackground,
                outValue, true);

        // The theme's selectableItemBackground gives the tab touch feedback.
        textView.setBackgroundResource(outValue.resourceId);
        // setAllCaps exists only from API 14.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            textView.setAllCaps(true);
        }

        // 16 dp of padding. At density 3.0 this is 48 px on every side.
        int padding = (int) (getResources().getDisplayMetrics().density * 16);
        textView.setPadding(padding, padding, padding, padding);

        return textView;
    }

    private void populateTabStrip() {

        // The old tab views are gone after removeAllViews, so the old selection is cleared and
        // forgotten.
        clearSelection();
        selectedTab = null;
        final PagerAdapter adapter = viewPager.getAdapter();
        final TabClickListener tabClickListener = new TabClickListener();

        for (int i = 0; i < adapter.getCount(); i++) {
            TextView textView = null;
            View tabView = null;

            // Inflated with tabStrip as parent to get its layout params but not attached yet.
            // addView below attaches it.
            if (tabViewLayoutId != 0) {
                // If there is a custom tab view layout id set, try and inflate it
                tabView = LayoutInflater.from(getContext()).inflate(tabViewLayoutId,
                        tabStrip, false);

                textView = tabView.findViewById(tabViewTextViewId);
            }

            if (tabView == null) {
                tabView = createDefaultTabView(getContext());
            }

            // textView must end up non-null. A custom layout needs either the tabViewTextViewId
            // child or to be a TextView itself.
            if(textView == null && TextView.class.isInstance(tabView)){
                textView = (TextView)tabView;
            }

            // Zero width with weight 1 splits the strip equally. This is applied only when tabs
            // are built, so setDistributeEvenly must come before setViewPager.
            if (distributeEvenly) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                lp.width = 0;
                lp.weight = 1;
            }

            textView.setTextColor(getResources().getColorStateList(R.color.tab_text));
            textView.setText(adapter.getPageTitle(i));
            tabView.setOnClickListener(tabClickListener);
            String desc = tabContentDescriptions.get(i, null);
            if (desc != null) {
                tabView.setContentDescription(desc);
            }

            tabStrip.addView(tabView);
            // Marks the pager's current item as selected when the tabs are first built.
            if (i == viewPager.getCurrentItem()) {
                tabView.setSelected(true);
            }
        }
    }

    private void scrollToTab(int tabIndex, int positionOffset) {
        final int tabStripChildCount = tabStrip.getChildCount();
        // Positions outside the tabs are ignored without error.
        if (tabStripChildCount == 0 || tabIndex < 0 || tabIndex >= tabStripChildCount) {
            return;
        }

        View selectedChild = tabStrip.getChildAt(tabIndex);

        if (selectedChild != null) {

            // Selection changes only when the scroll settles on a tab (offset 0), not mid-swipe.
            // The new tab is selected before the old one is cleared, and because the two differ,
            // the new one stays selected.
            if (positionOffset == 0 && selectedChild != selectedTab) {
                selectedChild.setSelected(true);
                clearSelection();
                selectedTab = selectedChild;
            }

            // Example: a tab at left 300 px with a 60 px offset and a 48 px titleOffset scrolls to
            // 312.
            int targetScrollX = selectedChild.getLeft() + positionOffset;

            // The first tab at rest scrolls to its own left edge, so no gap is left before it.
            if (tabIndex > 0 || positionOffset > 0) {
                // If we're not at the first child or are mid-scroll, make sure we obey the offset
                targetScrollX -= titleOffset;
            }

            scrollTo(targetScrollX, 0);
        }

    }

    private class InternalPageListener implements ViewPager.OnPageChangeListener {

        private int scrollState;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            int tabStripChildCount = tabStrip.getChildCount();
            if ((tabStripChildCount == 0) || (position < 0) || (position >= tabStripChildCount)) {
                return;
            }

            // The indicator follows the fractional page position during a swipe.
            tabStrip.setIndicatorPosition(position, positionOffset);

            View selectedTitle = tabStrip.getChildAt(position);
            // The scroll follows the same fraction of the tab width. An offset of 0.5 on a 200 px
            // tab gives 100 px.
            int extraOffset = (selectedTitle != null)
                    ? (int) (positionOffset * selectedTitle.getWidth())
                    : 0;
            scrollToTab(position, extraOffset);

            if (pageChangeListener != null) {
                pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            scrollState = state;

            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // While scrolling, onPageScrolled already moves the indicator and the strip. When
            // idle, they are set here directly.
            if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                tabStrip.setIndicatorPosition(position, 0f);
                // update the nav titles to match the current ViewPager item
                scrollToTab(position, 0);
            }

            // Marks only the tab at position as selected. The selectedTab field is not updated
            // here.
            for(int i = 0; i < tabStrip.getChildCount(); i++){
                tabStrip.getChildAt(i).setSelected((position == i));
            }

            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }
        }

    }

    private class TabClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            // The tab is found by identity, so a click on a view not in the strip does nothing.
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                if (v == tabStrip.getChildAt(i)) {
                    viewPager.setCurrentItem(i);
                    return;
                }
            }
        }
    }

}
