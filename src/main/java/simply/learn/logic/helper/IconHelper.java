/*
 * Looks up course icons among the app's drawables by the name "icon_" plus a language code, either
 * for the stored target culture or for a given language.
 */
package simply.learn.logic.helper;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import simply.learn.model.Language;

public class IconHelper {

    public static Drawable getIconDrawable(@NonNull Context context) {
        Language language = CultureHelper.getTargetCulture(context);
        return getIconDrawableForType(language, context);
    }

    public static Drawable getIconDrawableForType(Language language, @NonNull Context context) {
        Resources resources = context.getResources();

        // getIdentifier gives 0 when no drawable has that name, and ResourcesCompat.getDrawable
        // then throws Resources.NotFoundException.
        return ResourcesCompat.getDrawable(resources, resources.getIdentifier("icon_" + language.getLanguageCode(), "drawable", context.getPackageName()), null);
    }

    public int getIconResId(@NonNull Context context, String iconName) {

        int id = context.getResources().getIdentifier(iconName, "drawable", context.getPackageName());

        // Returns 0 when no drawable has that name, the same value getIdentifier uses for not
        // found.
        if (id != 0) {
            return id;
        }

        return 0;
    }

    public String getIconName(@NonNull String languageCode) {

        return "icon_" + languageCode;
    }
}
