/*
 * Routes taps on drawer rows to their actions. The clicked position becomes a DrawerItem, and each
 * item starts an activity, opens a store or web page, shows a dialog, or hands off to the injected
 * publisher or unlock starter. Every activity is started from the context given at construction.
 */
package simply.learn.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import simply.learn.logic.FacebookPublisher;
import simply.learn.logic.StoreLinkOpener;
import simply.learn.logic.billing.UnlockStarter;
import simply.learn.logic.helper.DialogHelper;
import simply.learn.logic.logging.Toaster;

public class DrawerItemClickListener implements AdapterView.OnItemClickListener {

    private Context context;
    private FacebookPublisher publisher;
    private UnlockStarter unlockStarter;

    public DrawerItemClickListener(Context context, FacebookPublisher publisher, UnlockStarter unlockStarter) {
        this.context = context;
        this.publisher = publisher;
        this.unlockStarter = unlockStarter;
    }

    private void showAbout() {

        DialogHelper.aboutDialog(context).show();
    }

    private void openLanguageSelect() {

        startActivity(SelectLanguageActivity.class);
    }

    private void openProfile() {

        startActivity(ProfileActivity.class);
    }

    private void openProgressTracker() {

        startActivity(TrackProgressActivity.class);
    }

    /**
     * Delegates to StoreLinkOpener, which opens this app's own store listing.
     */
    private void rateApp() {

        new StoreLinkOpener(context).openOwnAppPage();
    }

    private void sendFeedback() {

        // Opens a web feedback form in whatever app handles ACTION_VIEW for this URI.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://docs.google.com/forms/d/FEEDBACK_FORM_ID/edit"));
        context.startActivity(intent);
    }

    private void openSettings() {

        startActivity(SettingsActivity.class);
    }

    private void shareOnFacebook() {

        // Facebook sharing is left to the publisher passed in.
        publisher.refreshMessage();
    }

    private void openNewsletterSignUp() {

        startActivity(NewsLetterSignUpActivity.class);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Toaster.log("DrawerItemClickListener: ", "clicked position " + position);

        // The position is turned into a DrawerItem by ordinal, so the drawer list must show rows
        // in enum order; position 0 is PROFILE and opens ProfileActivity, even though the adapter
        // draws that row as a profile header.
        switch (DrawerItem.fromIndex(position)) {
            case PROFILE:
                openProfile();
                break;
            case PROGRESS_TRACKER:
                openProgressTracker();
                break;
            case SHOP:
                // The shop is opened through the unlock starter rather than by starting an
                // activity.
                unlockStarter.openShopDefault();
                break;
            case RATE_US:
                rateApp();
                break;
            case SHARE_ON_FACEBOOK:
                shareOnFacebook();
                break;
            case OTHER_LANGUAGES:
                openLanguageSelect();
                break;
            case SIGNUP_EMAIL:
                openNewsletterSignUp();
                break;
            case SETTINGS:
                openSettings();
                break;
            case SEND_FEEDBACK:
                sendFeedback();
                break;
            case ABOUT_US:
                showAbout();
                break;
        }
    }

    /**
     * Shared helper for the items that open a screen: it builds an explicit intent for the given
     * class from the stored context.
     */
    private void startActivity(Class<? extends Activity> activityClass) {

        context.startActivity(new Intent(context, activityClass));
    }
}
