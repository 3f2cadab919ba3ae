/*
 * Runnable that sets a fixed text on a TextView; UiThreadText posts it so the view changes only on
 * the UI thread.
 */
package simply.learn.logic.logging;

import android.widget.TextView;

final class TextUpdater implements Runnable {
    final TextView view;
    final String text;

    TextUpdater(TextView view, String text) {
        this.view = view;
        this.text = text;
    }

    @Override
    public void run() {
        view.setText(text);
    }
}
