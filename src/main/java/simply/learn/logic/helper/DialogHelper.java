/*
 * Static factories for the app's alert dialogs, built on AlertDialog.Builder. Most methods return
 * a builder, so the caller decides when to call show() or create(). aboutDialog returns a finished
 * dialog, and showRateDialog shows one itself. The buttons are wired to small listener classes
 * that receive the context, badge, phrase, tracker or view they act on. Ok-style dialogs start
 * from newOkDialog, which supplies a default OK button that later calls may replace.
 */
package simply.learn.logic.helper;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.UnknownFormatConversionException;

import simply.learn.english.R;
import simply.learn.logic.FacebookPublisher;
import simply.learn.logic.RemoteConfigManager;
import simply.learn.logic.analytics.Tracker;
import simply.learn.model.Badge;
import simply.learn.model.Phrase;
import simply.learn.view.QuizView;
import simply.learn.view.RateMeDialogFragment;

public class DialogHelper {

    /**
     * Not cancelable, so a back press or an outside tap cannot close it and the user has to pick a
     * button. The "rate it" positive button replaces the default OK from newOkDialog.
     */
    public static AlertDialog.Builder rateAfterUpgradeDialog(Context context) {
        AlertDialog.Builder builder = newOkDialog(context)
                .setTitle(context.getString(R.string.congrats))
                .setMessage(context.getString(R.string.ratePopup_after_upgrade) + " " + Emoji.HAPPY.asString())
                .setCancelable(false)
                .setPositiveButton(context.getString(R.string.rateit), new ShowRatingListener(context))
                .setNegativeButton(context.getString(R.string.noThanks), new DismissAndNavigateListener(context));
        return builder;
    }
    public static AlertDialog.Builder tutorialDialog(Context context) {
        return newBuilder(context)
                .setMessage(
                        (context.getString(R.string.ios_tutorial_first_flashcard) + " " + Emoji.HAPPY.asString()) + "\n\n" +
                                (context.getString(R.string.ios_tutorial_check_answer)) + "\n\n" +
                                (context.getString(R.string.ios_tutorial_how_well_remembered)) + "\n\n" +
                                "\u2022 " + context.getString(R.string.ios_tutorial_not_at_all) + "\n\n" +
                                "\u2022 " + context.getString(R.string.ios_tutorial_fairly_well) + "\n\n" +
                                "\u2022 " + context.getString(R.string.ios_tutorial_easy) + "\n\n" +
                                (context.getString(R.string.ios_tutorial_your_turn) + " " + Emoji.CELEBRATING.asString()));
    }

    /**
     * Also shown by DownloadCallbackAdapter when a download fails. The positive button goes
     * through OpenSettingsListener and the negative button through DismissPromptListener.
     */
    public static AlertDialog.Builder noInternetDialog(Context context) {
        return newOkDialog(context)
                .setTitle(context.getString(R.string.noInternetHeader))
                .setMessage(context.getString(R.string.noInternetText))
                .setPositiveButton(context.getString(R.string.goToSetting), new OpenSettingsListener(context))
                .setNegativeButton(context.getString(R.string.cancel), new DismissPromptListener());
    }

    public static AlertDialog.Builder notEnoughFailedDialog(Context context) {
        return newOkDialog(context)
                .setTitle(R.string.not_enough_failed_title)
                .setMessage(R.string.not_enough_failed)
                .setPositiveButton(R.string.ok, new DismissWarningListener());
    }

    /**
     * Keeps the OK button from newOkDialog, whose null listener only closes the dialog.
     */
    public static AlertDialog.Builder noFavoritesDialog(Context context) {
        return newOkDialog(context)
                .setTitle(R.string.no_favorites_title)
                .setMessage(R.string.no_favorites);
    }

    public static AlertDialog.Builder notEnoughPhrasesDialog(Context context) {
        return newOkDialog(context)
                .setTitle(R.string.not_enough_phrases_title)
                .setMessage(R.string.not_enough_phrases)
                .setPositiveButton(R.string.ok, new DismissNoticeListener());
    }

    /**
     * Returns a new ok alert dialog Builder.
     *
     * @param context the context from which to open the alert
     */
    public static AlertDialog.Builder newOkDialog(Context context) {
        // A null listener means the button only dismisses the dialog. A builder holds one positive
        // button, so a later setPositiveButton call by the caller replaces this one.
        return newBuilder(context)
                .setPositiveButton(android.R.string.ok, null);
    }


    /**
     * Returns a builder for a new alert dialog.
     *
     * @param context the context from which to open the alert
     */
    private static AlertDialog.Builder newBuilder(Context context) {
        return new AlertDialog.Builder(context);
    }


    /**
     * Creates the About dialog.
     */
    public static AlertDialog aboutDialog(Context context) {
        // Returns a created AlertDialog rather than a builder, because the custom view and its
        // padding are set on the dialog after create().
        AlertDialog.Builder builder = DialogHelper.newBuilder(context);
        // getText keeps any styling in the resource, and Linkify then adds URL spans for each web
        // address found in the text.
        SpannableString htmlText = new SpannableString(context.getText(R.string.aboutText));
        Linkify.addLinks(htmlText, Linkify.WEB_URLS);
        TextView textView = new TextView(context);
        textView.setText(htmlText);
        // Without a LinkMovementMethod the URL spans are drawn but do not react to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        AlertDialog aboutDialog = builder
                .setTitle(R.string.about)
                .create();
        int padding = context.getResources().getDimensionPixelSize(R.dimen.cards_padding_large);
        // The same pixel padding from the dimension resource is applied to all four sides of the
        // text view.
        aboutDialog.setView(textView, padding, padding, padding, padding);
        return aboutDialog;
    }

    /**
     * Only formats the share text, with the badge title filling the format placeholder, and stores
     * it on the publisher. Posting is left to the publisher.
     */
    static void shareBadgeResult(Context context, Badge badge, FacebookPublisher facebookPublisher) {
        String message = String.format(context.getString(R.string.share_badge_result_message), badge.getTitle(context));
        facebookPublisher.setMessage(message);
    }

    public static AlertDialog.Builder badgeEarnedDialog(final Context context, final Badge badge, final FacebookPublisher facebookPublisher) {
        AlertDialog.Builder builder = DialogHelper.newOkDialog(context);
        String title = "";
        String message;
        // The title is read before formatting, so a bad format string only swaps the message for
        // the fixed English fallback. The title stays empty only if getTitle itself throws this
        // exception.
        try {
            title = badge.getTitle(context);
            message = String.format(context.getString(R.string.badge_earned) + " " + Emoji.CELEBRATING.asString(), title);
        } catch (UnknownFormatConversionException e) {
            message = "Congrats, you just earned a new badge!";
        }

        // Three buttons: OK dismisses, the neutral button opens the badge list through
        // OpenProfileListener, and the negative button shares via ShareEarnedBadgeListener.
        return builder
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.ok, new DismissOnClickListener())
                .setNeutralButton(R.string.to_badges, new OpenProfileListener(context))
                .setNegativeButton(R.string.share_result, new ShareEarnedBadgeListener(context, badge, facebookPublisher));
    }

    /**
     * Uses the badge's resource ids directly, so no formatting happens here and no fallback is
     * needed.
     */
    public static AlertDialog.Builder badgeShareDialog(final Context context, final Badge badge, FacebookPublisher facebookPublisher) {
        return DialogHelper.newBuilder(context)
                .setTitle(badge.getTitleResId())
                .setMessage(badge.getEarnedTextRes())
                .setPositiveButton(R.string.share_result, new ShareBadgeListener(context, badge, facebookPublisher))
                .setNegativeButton(R.string.button_cancel, new DismissDialogListener());
    }

    public static AlertDialog.Builder copyPhraseDialog(Context context, final Phrase phrase) {
        AlertDialog.Builder builder = DialogHelper.newBuilder(context);
        builder.setTitle(context.getString(R.string.what_to_copy));
        // Items appear in this order: translated text, original text, then the transcript if it is
        // present. CopyPhraseListener gets the adapter so that it can look up the tapped item by
        // its position.
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(context, android.R.layout.select_dialog_singlechoice);
        arrayAdapter.add(phrase.getTranslatedText());
        arrayAdapter.add(phrase.getText());

        // The transcript row is added only when the target culture has a transcript variant.
        // Otherwise the list has two rows.
        if (CultureHelper.getTargetCulture(context).hasTranscriptVariant())
            arrayAdapter.add(phrase.getTranscript());

        builder.setAdapter(arrayAdapter, new CopyPhraseListener(arrayAdapter, context));
        return builder;
    }


    /**
     * A remote config flag chooses between a simple AlertDialog, shown at once, and a
     * RateMeDialogFragment added to the activity's framework fragment manager under the tag
     * "rate_us_dialog".
     */
    public static void showRateDialog(Activity activity, RemoteConfigManager firebaseRemoteConfig, Tracker tracker) {
        boolean useSimpleRateDialog = firebaseRemoteConfig.useSimpleRateDialog(activity);
        if (useSimpleRateDialog) {
            rateAppDialog(activity, tracker).show();
        } else {
            new RateMeDialogFragment().show(activity.getFragmentManager(), "rate_us_dialog");
        }
    }

    private static AlertDialog.Builder rateAppDialog(final Context context, final Tracker tracker) {
        return DialogHelper.newOkDialog(context)
                .setTitle(context.getString(R.string.rateit))
                .setMessage(context.getString(R.string.ratePopup))
                .setPositiveButton(context.getString(R.string.rateit), new RateAppClickListener(tracker, context))
                .setNegativeButton(context.getString(R.string.noThanks), new DoNotRateListener(tracker));
    }

    public static AlertDialog.Builder badgeDetailsDialog(final Context context, final Badge badge) {
        return DialogHelper.newOkDialog(context)
                .setTitle(badge.getTitle(context))
                .setMessage(badge.getDescription(context));
    }

    /**
     * Uses a plain builder, so there is no default OK button. The dialog is not cancelable, which
     * means the user has to choose between refreshing the quiz view and sharing the results.
     */
    public static AlertDialog.Builder quizFinishedDialog(Context context, String results, final QuizView quizView) {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder
                .setMessage(results)
                .setTitle(context.getString(R.string.quizFinished))
                .setCancelable(false)
                .setPositiveButton("OK", new RefreshViewListener(quizView))
                .setNegativeButton(context.getString(R.string.share_result),
                        new ShareResultListener(quizView));
        return alertDialogBuilder;
    }

    /**
     * The OK button is handled by DismissAlertListener.
     */
    public static AlertDialog.Builder messageDialog(Context context, String title, String message) {
        return DialogHelper.newBuilder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(context.getString(R.string.ok), new DismissAlertListener());
    }

    /**
     * Same as messageDialog, except that the OK button is given to FinishActivityListener along
     * with the activity.
     */
    public static AlertDialog.Builder messageDialogForActivity(Activity context, String title, String message) {
        return DialogHelper.newBuilder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(context.getString(R.string.ok), new FinishActivityListener(context));
    }
}
