/*
 * Passes a TextView text change to the activity's UI thread through a TextUpdater, so it may be
 * called from any thread.
 */
package simply.learn.logic.logging;

import android.app.Activity;
import android.widget.TextView;

public class UiThreadText {

    public static void setTextOnUiThread(Activity activity, final TextView textView, final String text) {
        activity.runOnUiThread(new TextUpdater(textView, text));
    }
}
