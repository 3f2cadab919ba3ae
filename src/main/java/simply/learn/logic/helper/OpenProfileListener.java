/*
 * Click handler that starts ProfileActivity from the stored context. It ignores the clicked item
 * and does not dismiss the dialog itself.
 */
package simply.learn.logic.helper;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import simply.learn.view.ProfileActivity;

final class OpenProfileListener implements DialogInterface.OnClickListener {
    final Context context;

    OpenProfileListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int item) {
        Intent intent = new Intent(this.context, ProfileActivity.class);
        this.context.startActivity(intent);
    }
}
