/*
 * Colours FAQ rows on top of the simple expandable adapter. Answer rows always get the light grey
 * background, and a question row is grey while expanded and white while collapsed. Colours are
 * resolved through the owning fragment's context.
 */
package simply.learn.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleExpandableListAdapter;

import androidx.core.content.ContextCompat;

import java.util.List;

import simply.learn.english.R;

class FaqExpandableAdapter extends SimpleExpandableListAdapter {

    final FaqFragment owner;

    FaqExpandableAdapter(
            FaqFragment owner,
            Context context,
            List groupData, int groupLayout, String[] groupFrom, int[] groupTo,
            List childData, int childLayout, String[] childFrom, int[] childTo) {

        super(context, groupData, groupLayout, groupFrom, groupTo,
                childData, childLayout, childFrom, childTo);
        this.owner = owner;
    }

    /**
     * Needs the owner fragment to be attached, because owner.getContext() supplies the context for
     * the colour lookup.
     */
    private void applyBackground(View v) {

        v.setBackgroundColor(ContextCompat.getColor(owner.getContext(), R.color.grey100));
    }

    @Override
    public View getChildView(
            int groupPosition, int childPosition, boolean isLastChild,
            View convertView, ViewGroup parent) {

        View v = super.getChildView(
                groupPosition, childPosition, isLastChild, convertView, parent);
        applyBackground(v);
        return v;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        View v = super.getGroupView(
                groupPosition, isExpanded, convertView, parent);
        // Both branches set a colour because rows may be recycled; a view that was grey while
        // expanded would otherwise stay grey after it collapses.
        if (isExpanded) {
            applyBackground(v);
        } else {
            v.setBackgroundColor(
                    ContextCompat.getColor(owner.getContext(), android.R.color.white));
        }
        return v;
    }
}
