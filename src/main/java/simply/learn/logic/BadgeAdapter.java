/*
 * Feeds a grid with one button per Badge constant, in enum declaration order. Each cell shows the
 * badge icon and gets a BadgeClickListener that opens the share or details dialog.
 */
package simply.learn.logic;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;

import java.util.Arrays;
import java.util.List;

import simply.learn.english.R;
import simply.learn.model.Badge;
import simply.learn.view.CustomActionBarActivity;

public class BadgeAdapter extends BaseAdapter {

    private List<Badge> badges;
    CustomActionBarActivity activity;

    public BadgeAdapter(CustomActionBarActivity activity) {
        this.activity = activity;
        // Arrays.asList gives a fixed-size list over the values array, so the count never changes
        // after construction.
        badges = Arrays.asList(Badge.values());
    }

    @Override
    public int getCount() {
        return badges.size();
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
        // Inflates only when no recycled view is given. A null transformation method keeps the
        // label text as written, and the layout params make the cell fill its slot.
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            button = (Button) inflater.inflate(R.layout.badge_cell, viewGroup, false);
            button.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, AbsListView.LayoutParams.FILL_PARENT));
            button.setTransformationMethod(null);
        } else {
            button = (Button) view;
        }

        final Badge current = badges.get(i);
        button.setCompoundDrawablesWithIntrinsicBounds(null, current.getIcon(activity), null, null);
        // A new listener is set on each bind, so a recycled button acts on the badge now at
        // position i.
        button.setOnClickListener(new BadgeClickListener(this, current));

        return button;
    }

}
