package simply.learn.view;

import android.os.Bundle;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import simply.learn.english.R;

/**
 * Activity hosting an ExpandableListView; listView is set whenever content changes and must exist
 * before an adapter is attached.
 */
public class ExpandableListBaseActivity extends CustomActionBarActivity implements
        View.OnCreateContextMenuListener,
        ExpandableListView.OnChildClickListener,
        ExpandableListView.OnGroupCollapseListener,
        ExpandableListView.OnGroupExpandListener {

    ExpandableListAdapter adapter;
    ExpandableListView listView;
    /**
     * False until the first content change, so an adapter is only reattached on later content
     * changes.
     */
    boolean contentReady = false;

    /**
     * Ensures the list view has been created before Activity restores all
     * of the view states.
     *
     */
    private void ensureContentView() {
        // Once listView is set no layout is inflated again, which keeps existing views and their
        // state.
        if (listView != null) {
            return;
        }
        setContentView(R.layout.expandable_list_content);
    }

    /**
     * Provide the adapter for the list view.
     */
    public void setListAdapter(ExpandableListAdapter adapter) {
        // If no list view exists yet, setContentView inflates one first, so listView is set before
        // setAdapter.
        synchronized (this) {
            ensureContentView();
            this.adapter = adapter;
            listView.setAdapter(adapter);
        }
    }

    /**
     * Get the ExpandableListView object used in this activity.
     */
    public ExpandableListView getExpandableListView() {
        ensureContentView();
        return listView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating this layout triggers onSupportContentChanged, which requires a view with id
        // list.
        setContentView(R.layout.phrases);
        setupActionBar("SHOW_TITLE");
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // The list must exist before super restores view state, or the expanded groups and scroll
        // position are lost.
        ensureContentView();
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSupportContentChanged() {
        super.onSupportContentChanged();
        listView = (ExpandableListView) findViewById(R.id.list);

        // Fails fast when the layout has no ExpandableListView with id list.
        if (listView == null) {
            throw new RuntimeException(
                    "Your content must have a ExpandableListView whose id attribute is " +
                            "'android.R.id.list'");
        }
        listView.setOnChildClickListener(this);
        listView.setOnGroupExpandListener(this);
        listView.setOnGroupCollapseListener(this);

        // A new content view gets a fresh list, so the stored adapter is attached to it again.
        if (contentReady) {
            setListAdapter(adapter);
        }
        contentReady = true;
    }


    /**
     * This method will be called when a child element has been clicked in ExpandableListView.
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v,
                                int groupPosition, int childPosition, long id) {
        // Returns false so the click is not consumed.
        return false;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {

    }


    /**
     * Override this if you do not want a default group collapse behavior.
     */
    @Override
    public void onGroupCollapse(int groupPosition) {

    }

    /**
     * Override this if you do not want a default group expand behavior.
     */
    @Override
    public void onGroupExpand(int groupPosition) {

    }
}
