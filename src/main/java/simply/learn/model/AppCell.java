/*
 * Pairs a Language with the flag drawable that IconHelper supplies for it, loaded once in the
 * constructor. It also exposes the language's display name and resource package for one grid cell.
 */
package simply.learn.model;

import android.content.Context;
import android.graphics.drawable.Drawable;

import simply.learn.logic.helper.IconHelper;

/**
 * One cell of the other-apps grid: a language app and its flag.
 */
public class AppCell {

	private Drawable flag;
	private Language language;

	public AppCell(Language language, Context context) {
		this.language = language;
		flag = loadFlag(context);
	}

	private Drawable loadFlag(Context context) {
		return IconHelper.getIconDrawableForType(language, context);
	}

	public Drawable getFlag() {
		return flag;
	}

	/**
	 * The parameter only picks the display locale. The name returned is always that of this cell's
	 * own language.
	 */
	public String getDisplayNameIn(Language language) {
		return this.language.getLocale().getDisplayName(language.getLocale());
	}

	public String getResourcePackage() {
		return language.getResourcePackage();
	}
}
