package simply.learn.logic;

import android.content.Context;

import simply.learn.model.AppCell;
import simply.learn.model.Language;

/**
 * Wraps each Language in a AppCell bound to this context.
 */
public class AppCellMapper {
	private Context context;

	public AppCellMapper(Context context) {
		this.context = context;
	}

	public AppCell toCellModel(Language appModel) {
		return new AppCell(appModel, context);
	}
}
