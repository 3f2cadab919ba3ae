/*
 * Loads the app font for the current learning language from fonts/<language simple
 * name>/appFont.ttf. When that font cannot be created, it falls back to the English font.
 */
package simply.learn.logic.helper;

import android.content.Context;
import android.graphics.Typeface;

import simply.learn.logic.logging.Toaster;

public class AssetHelper {

    private Typeface typeface;

    public Typeface loadTypeface(Context context) {
        CultureHelper cultureHelper = new CultureHelper();
        String currentLanguage = cultureHelper.getTargetCulture(context).getSimpleName();
        Toaster.log("AssetHelper: ", "getTypeFaced currentLanguage: " + currentLanguage);
        String font_path = "fonts/" + currentLanguage + "/appFont.ttf";

        Toaster.log("AssetHelper: ", "getTypeFaced font_path: " + font_path);

        // fall back to the English font when the language font asset is missing
        try
        {
            // createFromAsset throws a RuntimeException for a missing asset, which sends control
            // to the fallback. The typeface field is overwritten on every call, so it only holds
            // the latest load.
            typeface = Typeface.createFromAsset(context.getAssets(), font_path);
            Toaster.log("AssetHelper: ", "getTypeFaced typeface1: " + font_path);
            return typeface;
        }
        catch (RuntimeException rex)
        {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/english/appFont.ttf");
            Toaster.log("AssetHelper: ", "getTypeFaced typeface2: " + "fonts/english/appFont.ttf");
            return typeface;
        }
    }
}
