package simply.learn.logic;

import android.content.Context;

import simply.learn.model.Language;
import simply.learn.model.LanguageInfo2;

/**
 * Wraps each Language in a LanguageInfo2 bound to this context.
 */
public class AppCellMapper {
	private Context context;

	public AppCellMapper(Context context) {
		this.context = context;
	}

	public LanguageInfo2 toCellModel(Language appModel) {
		return new LanguageInfo2(appModel, context);
	}
}
