package simply.learn.view;

import android.view.View;

import simply.learn.logic.helper.DialogHelper;
import simply.learn.logic.helper.FileHelper;

/**
 * Saves the chosen languages and opens the course: straight away when its file is already on the
 * device, otherwise through the download screen.
 */
class StartDownloadClickListener implements View.OnClickListener {

    final SelectLanguageActivity activity;

    StartDownloadClickListener(SelectLanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.hasLanguagesSelected()) {
            return;
        }
        String courseCode = activity.languageChoice.getCourseLanguage();
        if (new FileHelper().realmExists(activity, courseCode)) {
            activity.saveLanguagePrefs();
            activity.applyLanguageChange();
        } else if (!activity.networkChecker.isConnectedToNetwork()) {
            DialogHelper.noInternetDialog(activity).show();
        } else {
            activity.saveLanguagePrefs();
            activity.activityHelper.startActivityWithExtras(activity, DownloadActivity.class,
                    "targetLanguage", courseCode, "key", "downloadSoundFree");
            activity.finish();
        }
    }
}
