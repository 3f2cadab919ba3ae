/*
 * Contract for a lesson category: its key, id, name, order, icon, owning LearningTrack, and its
 * visibility and lock state for a given context.
 */
package simply.learn.model;

import android.content.Context;

import java.io.Serializable;

public interface Category extends Serializable {

	String getLocalizedName(Context c);

	String getKey();

	int getIcon();

	int getId();

	int getOrder();

	LearningTrack getGroup();

	String name();

	boolean isVisible(Context context);

	boolean isLocked(Context context);

}
