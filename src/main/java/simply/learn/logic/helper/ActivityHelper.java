/*
 * Routes the user between screens at startup and after sign-in, and holds small Intent helpers.
 * startAppFlow checks whether a course Realm file exists for the stored learning language. If it
 * does, the native locale is applied and that Realm is prepared. If not, a universal build opens
 * language selection, and any other build first saves the native and default learning languages
 * and then opens the download screen. Several methods unwrap a Context to its Activity with
 * getActivity and then call finish or startActivityForResult on it, so they need a context backed
 * by an Activity.
 */
package simply.learn.logic.helper;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import androidx.annotation.NonNull;

import simply.learn.Defaults;
import simply.learn.language.LanguageOption;
import simply.learn.logic.logging.Toaster;
import simply.learn.logic.realm.RealmInitializer;
import simply.learn.logic.realm.UniversalRealmWriter;
import simply.learn.model.CardFactory;
import simply.learn.model.Language;
import simply.learn.view.DownloadActivity;
import simply.learn.view.SelectLanguageActivity;
import simply.learn.view.SignInActivity;
import simply.learn.view.SignUpActivity;
import simply.learn.view.StartTabActivity;

public class ActivityHelper {

    /**
     * Walks the ContextWrapper chain through getBaseContext until it reaches an Activity, so a
     * wrapped Activity is found at any depth. It returns null for a null context, or once the
     * chain reaches a context that is not a wrapper.
     */
    public static Activity getActivity(Context context) {

        if (context == null) {
            return null;
        } else if (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            } else {
                return getActivity(((ContextWrapper) context).getBaseContext());
            }
        }

        return null;
    }

    /**
     * Writes both codes into the "pref_language" file under the same keys that
     * getRealNativeLanguage and getRealLearningCourseLanguage read back; the learning language
     * written here is always the build's default language.
     */
    private void saveLanguageSettings(@NonNull Context context) {
        String nativeLanguageCode = new LanguageHelper().getRealNativeLanguage(context);
        String learningLanguageCode = Defaults.defaultLanguage.getLanguageCode();

        PreferenceHelper preferenceHelper = new PreferenceHelper(context);
        preferenceHelper.saveLanguageString("pref_language", nativeLanguageCode);
        preferenceHelper.saveLanguageString("current_target_course_language", learningLanguageCode);
    }

    private void openDownloadActivity(@NonNull Context context) {
        String learningLanguageCode = Defaults.defaultLanguage.getLanguageCode();

        // The download screen gets the default language as "targetLanguage" and
        // "downloadSoundFree" as its "key" extra.
        new ActivityHelper().startActivityWithExtras(context, DownloadActivity.class, "targetLanguage", learningLanguageCode, "key", "downloadSoundFree");
    }

    private void initRealmFile(@NonNull Context context) {
        Language targetCulture = CultureHelper.getTargetCulture(context);
        UniversalRealmWriter realmWriter = new UniversalRealmWriter(context);
        // The LanguageOption comes from the target culture stored in preferences, not from the
        // build's default language.
        new RealmInitializer(context, LanguageOption.findByLanguage(targetCulture), new CardFactory(), realmWriter).prepareRealmFile(true);
        // The start tab shows the phrases of the course Realm that is now prepared.
        realmWriter.resetAllPhrases();
    }

    private void applyNativeLocale(@NonNull Context context) {
        String nativeLanguageCode = new LanguageHelper().getRealNativeLanguage(context);
        new LanguageHelper().setLocale(context, CultureHelper.getLocaleForLanguage(nativeLanguageCode));
    }

    private boolean isRealmReady(@NonNull Context context) {
        String learningLanguageCode = new LanguageHelper().getRealLearningCourseLanguage(context);
        Toaster.log("ActivityHelper: ", "getRealLearningCourseLanguage : " + learningLanguageCode);

        // The learning code falls back to the default language when the preference is empty, so a
        // fresh install checks for the default course's Realm.
        return new FileHelper().realmExists(context, learningLanguageCode);
    }

    /**
     * Starts the screen with only FLAG_ACTIVITY_NEW_TASK set, then finishes the given
     * activity.
     */
    public void startActivityAndFinish(Activity activity, Class name) {
        Intent intent = new Intent(activity, name);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    public void openSettings(Context context) {
        // Request code 0 is passed. The context must unwrap to an Activity; for any other context
        // getActivity gives null and this call throws a NullPointerException.
        ActivityHelper.getActivity(context).startActivityForResult(new Intent(android.provider.Settings.ACTION_SETTINGS), 0);
    }

    public void openSignIn(Context context) {
        context.startActivity(new Intent(context, SignInActivity.class));
    }

    public void openSignUp(Context context) {
        context.startActivity(new Intent(context, SignUpActivity.class));
    }

    public void openStartTab(Context context) {
        context.startActivity(new Intent(context, StartTabActivity.class));
        // The calling screen is finished after the start request, so it leaves the back stack; the
        // same Activity requirement as openSettings applies.
        ActivityHelper.getActivity(context).finish();
    }

    /**
     * May be called from a worker thread; the screen is finished on its UI thread.
     */
    public void closeDownloadScreen(Context context) {
        final Activity activity = ActivityHelper.getActivity(context);
        // When already on the UI thread, runOnUiThread runs finish at once instead of posting it.
        activity.runOnUiThread(activity::finish);
    }

    public void startActivityWithExtras(Context context, Class name, String KEY_NAME_1, String value1, String KEY_NAME_2, String value2) {
        Intent intent = new Intent(context, name);
        // FLAG_ACTIVITY_NEW_TASK lets this start a screen from a context that is not an Activity;
        // both extras are Strings.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(KEY_NAME_1, value1);
        intent.putExtra(KEY_NAME_2, value2);

        context.startActivity(intent);
    }

    public void startAppFlow(@NonNull Context context) {

        boolean isRealmFileExist = isRealmReady(context);
        Toaster.log("ActivityHelper: ", "isRealmFileExist: " + isRealmFileExist);

        // No screen is started in this branch; only the locale and the Realm are set up.
        if (isRealmFileExist) {
            applyNativeLocale(context);
            initRealmFile(context);
        } else {
            // Check if there are migrated users, universal app, then show select language
            boolean isMigratedUser = isUniversalApp();
            Toaster.log("ActivityHelper: ", "isMigratedUser : " + isMigratedUser);

            if (isMigratedUser) {

                Intent intent = new Intent(context, SelectLanguageActivity.class);
                context.startActivity(intent);
            } else {
                // Save native language and the default learning language
                saveLanguageSettings(context);

                //Open Download activity to start download the file
                openDownloadActivity(context);
            }
        }
    }

    public void finishAndStart(@NonNull Activity activity) {
        // Mark the user as logged in
        new AuthPreferences(activity).setUserLoggedIn(true);

        // The logged-in flag is committed synchronously just before this, so any screen opened by
        // the flow already sees it; this Activity is finished only after the flow has used it as
        // the context to start the next screen.
        startAppFlow(activity);
        activity.finish();
    }

    private boolean isUniversalApp() {
        return Defaults.defaultLanguage == Language.UNIVERSAL;
    }
}
