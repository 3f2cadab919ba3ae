/*
 * Opens store and web pages for this app and related apps. Most page methods read an address from
 * string resources, or use the package name, and pass it to openUrl. openUrl opens the start tab
 * and then fires a view intent, falling back to this app's store page when nothing handles it.
 * openLandingPage goes straight to openUri and picks a per-language landing page when the Lingly
 * course flag is on, or the main page when it is off.
 */
package simply.learn.logic;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import simply.learn.english.R;
import simply.learn.logic.helper.ActivityHelper;
import simply.learn.model.Language;

public class StoreLinkOpener {
    private Context context;
    private RemoteConfigManager featureFlags;


    public StoreLinkOpener(Context context) {
        this.context = context;
        featureFlags = new RemoteConfigManager();
    }

    /**
     * openStartTab runs before the view intent. An ActivityNotFoundException from either call
     * sends the user to the store page built from this app's own package, not from the requested
     * address.
     */
    public void openUrl(String appPackage) {
        Uri uri = Uri.parse(appPackage);
        Intent webIntent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            new ActivityHelper().openStartTab(context);
            context.startActivity(webIntent);
        } catch (ActivityNotFoundException e) {
            Uri marketUri = getMarketUri();
            openUri(marketUri);
        }
    }
    public void openLingApp() {
        String linglyPageUrl = getLingUrl(context);
        openUrl(linglyPageUrl);
    }

    /**
     * The bare package name is parsed as the URI, with no scheme; the fallback in openUrl builds
     * its store address from the same package name.
     */
    public void openOwnAppPage() {
        openUrl(context.getPackageName());
    }

    public void openThaiPodPage() {
        String thaiPod101Url = getThaiPodUrl(context);
        openUrl(thaiPod101Url);
    }

    public void openSimplyLearnPage() {
        String simplyLearnUrl = getSimplyLearnUrl(context);
        openUrl(simplyLearnUrl);
    }

    public void openVoclyPage() {
        String voclyUrl = getVoclyUrl(context);
        openUrl(voclyUrl);
    }

    public void openWriteMePage() {
        String writeMeUrl = getWriteMeUrl(context);
        openUrl(writeMeUrl);
    }

    String getThaiPodUrl(Context context) {
        return context.getString(R.string.thai_pod_101_url);
    }

    String getSimplyLearnUrl(Context context) {
        return context.getString(R.string.simply_learn_universal_app_url);
    }

    String getVoclyUrl(Context context) {
        return context.getString(R.string.vocly_app_url);
    }

    String getWriteMeUrl(Context context) {
        return context.getString(R.string.writeme_app_url);
    }

    /**
     * The resource and the package name are joined with no separator.
     */
    Uri getMarketUri() {
        return Uri.parse(context.getString(R.string.market_url) + context.getPackageName());
    }

    /**
     * Unlike openUrl, this has no fallback; an ActivityNotFoundException reaches the caller.
     */
    private void openUri(Uri marketUri) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, marketUri);
        context.startActivity(browserIntent);
    }

    String getLingUrl(Context context)  {
        return context.getString(R.string.ling_universal_app_url);
    }

    /**
     * Thai appends the language's simple name to the landing page address, and other languages
     * append their code; with the flag off the main page opens.
     */
    public void openLandingPage(Language language) {
        boolean isLinglyEnabled = featureFlags != null && featureFlags.isLinglyCourseEnabled(context);
        if (isLinglyEnabled) {
            if (language == Language.THAI) {
                Uri parse = Uri.parse(context.getString(R.string.lingly_landing_page_url) + language.getSimpleName());
                openUri(parse);
            } else {
                Uri parse = Uri.parse(context.getString(R.string.lingly_landing_page_url) + language.getLanguageCode());
                openUri(parse);
            }
        } else {
            String linglyPageUrl = context.getString(R.string.lingly_main_page_url);
            Uri parse = Uri.parse(linglyPageUrl);
            openUri(parse);
        }
    }
}
