/*
 * Converts a list of languages into cells once, at construction, through the injected mapper, and
 * shows each cell as a button in a grid. Every button is labeled with the cell's name in one fixed
 * label language and carries the cell's flag above the text. getItem returns null, so callers read
 * cells through getCell instead.
 */
package simply.learn.logic;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;

import simply.learn.english.R;
import simply.learn.model.AppCell;
import simply.learn.model.Language;

/**
 * Grid adapter showing one button per app language, labeled in the given language.
 */
public class MoreAppsAdapter extends BaseAdapter {
	private Activity activity;
	private Language labelLanguage;

	private AppCellMapper mapper;

	private List<AppCell> items;

	public MoreAppsAdapter(Activity activity, List<Language> appModels, AppCellMapper mapper, Language labelLanguage) {
		this.activity = activity;
		this.mapper = mapper;
		// The mapper must be assigned before this call, since toCellModels uses it; a null list
		// gives an empty grid.
		this.items = toCellModels(appModels);
		this.labelLanguage = labelLanguage;
	}

	List<AppCell> toCellModels(List<Language> appModels) {
		List<AppCell> cells = new ArrayList<>();

		if (appModels == null) return cells;

		for (Language appModel : appModels) {
			cells.add(mapper.toCellModel(appModel));
		}

		return cells;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Without an activity no cell can be inflated, so null is returned.
		if (activity == null) {
			return null;
		}

		Button view = (Button) convertView;

		if (convertView == null) {
			view = (Button) LayoutInflater.from(activity).
					inflate(R.layout.more_apps_cell, parent, false);
			view.setLayoutParams(new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT,
					AbsListView.LayoutParams.MATCH_PARENT));
			// Clearing the transformation method shows the label exactly as given, with no
			// all-caps button styling.
			view.setTransformationMethod(null);
		}

		AppCell cell = items.get(position);
		view.setText(cell.getDisplayNameIn(labelLanguage));
		view.setCompoundDrawablesWithIntrinsicBounds(null, cell.getFlag(), null, null);

		return view;
	}

	public AppCell getCell(int position) {
		return items.get(position);
	}
}
