/*
 * Replaces every dot in a key with an underscore, so "app.start" becomes "app_start"; a null key
 * is returned unchanged.
 */
package simply.learn.logic.logging;

import androidx.annotation.NonNull;

public class KeyFormatter {

    private final String dot = ".";
    private final String underscore = "_";

    public String formatKey(@NonNull String key) {
        if (key != null) {
            key = key.replace(dot, underscore);
        }
        return key;
    }
}
