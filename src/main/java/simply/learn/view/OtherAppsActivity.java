/*
 * Shows the other selectable languages in a grid. The adapter is built from the cultures
 * selectable for the app's target culture, a cell mapper and the language from settings. The same
 * adapter is handed to the item click listener, so clicks resolve against the adapter's items. If
 * the layout has no grid, setup is skipped.
 */
package simply.learn.view;

import android.os.Bundle;
import android.widget.GridView;

import simply.learn.english.R;
import simply.learn.logic.AppCellMapper;
import simply.learn.logic.MoreAppsAdapter;
import simply.learn.logic.helper.CultureHelper;
import simply.learn.model.Language;

public class OtherAppsActivity extends CustomActionBarActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_apps);
        setupActionBar("SHOW_TITLE");
        setTitle(R.string.other_languages);
        GridView gridview = (GridView) findViewById(R.id.more_apps_gridview);
        if (gridview != null) {
            Language language = appSettings.getLanguage();
            MoreAppsAdapter adapter = new MoreAppsAdapter(this, CultureHelper.getSelectableCultures(CultureHelper.getTargetCulture(this)), new AppCellMapper(this), language);
            gridview.setAdapter(adapter);
            gridview.setOnItemClickListener(new OtherAppsItemClickListener(this, adapter));
        }
    }
}
