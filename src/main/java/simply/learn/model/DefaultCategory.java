/*
 * Enum implementation of Category in which each getter returns a per-constant field. Only the
 * localized name and the visibility use the Context, through a string resource lookup and
 * LessonCategory.isAvailable.
 */
package simply.learn.model;

import android.content.Context;

public enum DefaultCategory implements Category {

	;

	private int id;
	private int titleResId;
	private int iconResId;
	private boolean locked;
	private String key;
	private int order;
	private LearningTrack group;

	@Override
	public String getLocalizedName(Context context) {
		// Throws Resources.NotFoundException if titleResId is not a string resource.
		return context.getString(titleResId);
	}

	@Override
	public LearningTrack getGroup() {
		return group;
	}

	@Override
	public boolean isLocked(Context context) {
		// Returns the stored field; the context argument is not read.
		return locked;
	}

	@Override
	public int getIcon() {
		return iconResId;
	}

	@Override
	public int getId() {
		return id;
	}

	@Override
	public int getOrder() {
		return order;
	}

	@Override
	public boolean isVisible(Context context) {
		return LessonCategory.isAvailable(context, this);
	}

	@Override
	public String getKey() {
		return key;
	}
}
