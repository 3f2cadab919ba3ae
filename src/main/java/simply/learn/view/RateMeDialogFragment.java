/*
 * Builds the rating prompt as an AlertDialog whose whole content is one custom layout.
 * onCreateDialog inflates it, puts the app icon in its image view and gives each of its three
 * buttons a listener. Each listener gets this fragment so it can act on the dialog, and two of
 * them also get the shared analytics instance. The builder adds no title or buttons of its own, so
 * everything shown comes from the layout.
 */
package simply.learn.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.google.firebase.analytics.FirebaseAnalytics;

import simply.learn.logic.FeedbackStarter;
import simply.learn.logic.helper.IconHelper;

public class RateMeDialogFragment extends DialogFragment {

    FeedbackStarter rateHelper;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        // Recreated on every onCreateDialog call, so the field refers to the activity the current
        // dialog was built for.
        rateHelper = new FeedbackStarter(getActivity());
        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        View ratePromptLayout = inflater.inflate(simply.learn.english.R.layout.rate_me_dialog, null);
        ((ImageView) ratePromptLayout.findViewById(simply.learn.english.R.id.app_icon)).setImageDrawable(
                IconHelper.getIconDrawable(getActivity()));
        ((Button) ratePromptLayout.findViewById(simply.learn.english.R.id.rate_now))
                .setOnClickListener(new RateDialogButtonListener(this, mFirebaseAnalytics));
        ((Button) ratePromptLayout.findViewById(simply.learn.english.R.id.send_feedback))
                .setOnClickListener(new LaterDialogButtonListener(this));
        ((Button) ratePromptLayout.findViewById(simply.learn.english.R.id.rate_later))
                .setOnClickListener(new RateDismissButtonListener(this, mFirebaseAnalytics));
        builder.setView(ratePromptLayout);
        return builder.create();
    }
}
