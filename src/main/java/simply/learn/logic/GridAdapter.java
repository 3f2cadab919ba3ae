/*
 * Feeds a grid of category buttons for a learning track. Each cell shows the category's icon and
 * localized name over a background tinted by the track colour. Recycled buttons are reused, and
 * the background colour is set again on every bind.
 */
package simply.learn.logic;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import java.util.List;

import simply.learn.english.R;
import simply.learn.logic.helper.ProductHelper;
import simply.learn.model.Category;
import simply.learn.model.LearningTrack;
import simply.learn.model.LessonCategory;

public class GridAdapter extends BaseAdapter {

    private List<Category> items;
    private Activity activity;
    private LearningTrack track;

    public GridAdapter(Activity activity, List<Category> items, LearningTrack track) {
        this.activity = activity;
        this.items = items;
        this.track = track;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (activity == null) return null;

        Button button;
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            button = (Button) inflater.inflate(R.layout.gridview_cell, viewGroup, false);
            button.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, AbsListView.LayoutParams.FILL_PARENT));
            button.setTransformationMethod(null);
        } else {
            button = (Button) view;
        }

        // getIcon yields a drawable resource id, which ContextCompat resolves for the activity.
        final Drawable icon = ContextCompat.getDrawable(this.activity,
                items.get(i).getIcon());

        final int defaultColor = ContextCompat.getColor(this.activity, R.color.grey500);
        // Uses the track's colour, or grey500 when the adapter was built without a track.
        final int backgroundColor = this.track != null ? ContextCompat.getColor(this.activity, this.track.getColorRes()) : defaultColor;
        button.setBackgroundColor(backgroundColor);

        if (items.get(i).isVisible(activity)) {
            // setAlpha takes values from 0 to 255, so 66 keeps about a quarter of the colour for
            // categories whose isVisible is true.
            button.getBackground().setAlpha(66);
        }

        // Runs after the alpha step, so the fixed translucent grey replaces the track colour for
        // ALL_PHRASES until the product is bought.
        if (items.get(i).equals(LessonCategory.ALL_PHRASES) &&
                !new ProductHelper(activity).isPurchasedProduct()) {
            button.setBackgroundColor(Color.parseColor("#599E9E9E"));
        }

        button.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
        button.setText(items.get(i).getLocalizedName(activity));

        return button;
    }
}
