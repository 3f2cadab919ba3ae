/*
 * log and debug have empty bodies, so calls to them have no effect; only show2 shows anything, as
 * a long Toast.
 */
package simply.learn.logic.logging;

import android.content.Context;
import android.widget.Toast;

public class Toaster {

    public static void log(String key, String text) {
    }

    public static void debug(String key, String text) {
    }

    public static void show2(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
