package simply.learn.view;

import android.view.View;
import android.widget.SimpleAdapter;
import android.widget.TextView;

/**
 * Shows each value of a word row in its text view, in the user's text size.
 */
class WordTextViewBinder implements SimpleAdapter.ViewBinder {

    final WordDetailsDialog dialog;

    WordTextViewBinder(WordDetailsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean setViewValue(View view, Object data, String textRepresentation) {
        if (!(view instanceof TextView)) {
            // With false, SimpleAdapter binds the view itself.
            return false;
        }
        TextView textView = (TextView) view;
        textView.setText(textRepresentation);
        // The size is read for each row from the dialog's settings.
        textView.setTextSize(dialog.settings.getTextSize());
        return true;
    }
}
