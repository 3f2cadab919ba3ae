/*
 * Builds drawer rows from the simple adapter's data and treats some rows specially by their
 * DrawerItem. Position 0 becomes a profile header, the shop row becomes an empty row once
 * everything is bought, and divider visibility follows each item's flag.
 */
package simply.learn.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;

import androidx.core.content.ContextCompat;

import java.util.List;
import java.util.Map;

import simply.learn.english.R;
import simply.learn.logic.helper.ProductHelper;
import simply.learn.logic.logging.Toaster;

class NavigationDrawerAdapter extends SimpleAdapter {

    private final String logTag = "NavigationDrawerAdapter: ";
    private Context context;
    private LayoutInflater inflater;

    NavigationDrawerAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {

        super(context, data, resource, from, to);

        this.context = context;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    private View inflateProfileHeader(ViewGroup parent) {

        View v = inflater.inflate(R.layout.facebook_profile, parent, false);

        View profileView = v.findViewById(R.id.facebook_profile_view);
        profileView.setBackgroundColor(ContextCompat.getColor(context, R.color.teal050));

        return v;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        DrawerItem item = DrawerItem.fromIndex(position);

        Toaster.log(logTag, "NavigationDrawerAdapter item: " + item);

        if (item == DrawerItem.PROFILE)
            return inflateProfileHeader(parent);

        // Passing null instead of convertView makes the base adapter inflate a fresh row every
        // time, so a recycled profile header or empty shop row is never reused as a normal row.
        convertView = super.getView(position, null, parent);

        convertView = hideDividerIfNeeded(convertView, item);

        // The normal shop row is built first and then swapped out; a new ProductHelper is created
        // on each call for this check.
        if (item == DrawerItem.SHOP && new ProductHelper(context).isUserBuyAll())
            convertView = inflater.inflate(R.layout.drawer_list_null_item, null);

        return convertView;
    }

    /**
     * Hides the menu_divider view when the item's showDivider is false; a row without that view is
     * returned unchanged.
     */
    private View hideDividerIfNeeded(View convertView, DrawerItem item) {

        if (!item.showDivider) {
            View divider = convertView.findViewById(R.id.menu_divider);
            if (divider != null)
                divider.setVisibility(View.GONE);
        }

        return convertView;
    }
}
