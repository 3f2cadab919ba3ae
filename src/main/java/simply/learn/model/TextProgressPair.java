/*
 * Holder pairing a status TextView with a ProgressBar. Both are required non-null and exposed as
 * public mutable fields.
 */
package simply.learn.model;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

public class TextProgressPair {

    public TextView statusText;
    public ProgressBar progressBar;

    public TextProgressPair(@NonNull TextView tv, @NonNull ProgressBar pb) {
        this.statusText = tv;
        this.progressBar = pb;
    }

}
