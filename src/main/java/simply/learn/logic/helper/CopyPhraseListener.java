/*
 * Dialog list click handler that copies the tapped phrase to the clipboard, shows a short toast
 * naming it and closes the dialog.
 */
package simply.learn.logic.helper;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import simply.learn.english.R;

final class CopyPhraseListener implements DialogInterface.OnClickListener {
    final ArrayAdapter adapter;
    final Context context;

    CopyPhraseListener(ArrayAdapter adapter, Context context) {
        this.adapter = adapter;
        this.context = context;
    }

    @Override
    @SuppressLint("NewApi")
    public void onClick(DialogInterface dialog, int item) {
        // The clicked index selects the phrase from the adapter behind the dialog list, so the
        // adapter's items must be Strings.
        String phrase = (String) this.adapter.getItem(item);

        // From Honeycomb on, the content clipboard takes a labelled ClipData; older systems only
        // offer the text clipboard's setText.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager clipboard = (ClipboardManager)
                    this.context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("thai phrase", phrase);
            clipboard.setPrimaryClip(clip);
        } else  {
            //noinspection deprecation
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager)
                    this.context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(phrase);
        }

        // The toast text is the localized copied message, a space, then the phrase.
        Toast toast = Toast.makeText(this.context, this.context.getString(R.string.copied_to_clipboard) + " " + phrase, Toast.LENGTH_SHORT);

        if (null != toast) {
            toast.show();
        }

        dialog.dismiss();

    }
}
