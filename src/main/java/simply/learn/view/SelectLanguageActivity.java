/*
 * Lets the user pick a native language and a course language before starting. onCreate fills a
 * LanguageChoice from the detected device language, the culture default and saved preferences,
 * then shows a flag or icon and a name for each choice. Tapping either row opens
 * LanguagePickerActivity with request code 1. onActivityResult writes the picked code back into
 * the LanguageChoice and refreshes that row. applyLanguageChange then saves the native language,
 * loads the course phrases into Realm, switches the locale and moves on to StartTabActivity.
 */
package simply.learn.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import java.util.Locale;

import simply.learn.Defaults;
import simply.learn.english.R;
import simply.learn.language.LanguageOption;
import simply.learn.database.RealmConfigFactory;
import simply.learn.logic.AppSettings;
import simply.learn.logic.helper.ActivityHelper;
import simply.learn.logic.helper.CultureHelper;
import simply.learn.logic.helper.IconHelper;
import simply.learn.logic.helper.LanguageHelper;
import simply.learn.logic.helper.NetworkStatusChecker;
import simply.learn.logic.helper.PreferenceHelper;
import simply.learn.logic.logging.Toaster;
import simply.learn.logic.realm.PhraseInitializer;
import simply.learn.model.CardFactory;
import simply.learn.model.Language;
import simply.learn.model.LanguageChoice;

public class SelectLanguageActivity extends AppCompatActivity implements View.OnClickListener {
    private final String usersPath = "users"; // $NON-NLS$
    private SharedPreferences prefs;
    Button btnDownload;
    TextView txtChooseCourseTitle;
    ImageView nativeLanguageViewImage;
    ImageView courseLanguageViewImage;
    TextView nativeLanguageViewText;
    TextView courseLanguageViewText;
    LinearLayout nativeLanguageView;
    LinearLayout courseLanguageView;
    private IconHelper iconHelper;
    LanguageChoice languageChoice;
    private String returnedViewTag = "";
    private String selectedNativeCode = "";
    String selectedCourseCode = "";
    private LanguageHelper localeUpdater;
    NetworkStatusChecker networkChecker;
    ActivityHelper activityHelper;
    private PreferenceHelper prefsWriter;
    private String defaultNativeLanguage;
    private String flagResName;
    private String courseIconName;
    private String nativeLanguageName;
    private String courseLanguageName;

    /**
     * Only switches the button to its active background; nothing here switches it back once both
     * languages are set.
     */
    private void updateDownloadButton() {
        if (this.hasLanguagesSelected()) {
            btnDownload.setBackground(getResources().getDrawable(R.drawable.continue_button_active));
        }
    }

    /**
     * A detected native language always wins; otherwise the culture default is used only when no
     * native language was set yet.
     */
    private void assignNativeLanguage() {
        LanguageHelper localeUpdater = new LanguageHelper();
        String currentNativeLanguage = localeUpdater.getRealNativeLanguage(this);
        Toaster.log("SelectLanguageActivity", "currentNativeLanguage: " + currentNativeLanguage);
        if (!currentNativeLanguage.isEmpty()) {
            languageChoice.setNativeLanguage(currentNativeLanguage);
        } else {
            if (languageChoice.getNativeLanguage() == null) {
                defaultNativeLanguage = CultureHelper.getLanguageCode(this);
                languageChoice.setNativeLanguage(defaultNativeLanguage);
            }
        }
        Toaster.log("SelectLanguageActivity", "assignNativeLanguageData: " + languageChoice.getNativeLanguage());
    }

    /**
     * True only when both codes are non-empty. A null code throws instead of returning false, so
     * both must have been set before this runs.
     */
    final boolean hasLanguagesSelected() {
        return !(languageChoice.getNativeLanguage().isEmpty() || languageChoice.getCourseLanguage().isEmpty());
    }

    /**
     * Stores the native code under the key that applyLanguageChange and onActivityResult also
     * write, and the course code under the key loadSavedLanguages reads back.
     */
    final void saveLanguagePrefs() {
        prefsWriter.saveLanguageString("pref_language", languageChoice.getNativeLanguage());
        prefsWriter.saveLanguageString("current_target_course_language", languageChoice.getCourseLanguage());
    }

    private void initHelpers() {
        languageChoice = new LanguageChoice();
        iconHelper = new IconHelper();
        activityHelper = new ActivityHelper();
        prefs = getSharedPreferences("pref_language", Context.MODE_PRIVATE);
        localeUpdater = new LanguageHelper();
        prefsWriter = new PreferenceHelper(this);
        networkChecker = new NetworkStatusChecker(this);
    }

    /**
     * Looks up five of the views by id. The two row layouts, nativeLanguageView and
     * courseLanguageView, are filled only by the ButterKnife binding, so bind must run first.
     */
    private void findViews() {
        btnDownload = (Button) findViewById(simply.learn.english.R.id.btnStartDownload);
        nativeLanguageViewImage = (ImageView) findViewById(simply.learn.english.R.id.native_select_language_image);
        nativeLanguageViewText = (TextView) findViewById(simply.learn.english.R.id.txt_native_select_language_title);
        courseLanguageViewImage = (ImageView) findViewById(simply.learn.english.R.id.course_select_language_image);
        courseLanguageViewText = (TextView) findViewById(simply.learn.english.R.id.txt_select_learning_language_title);
    }

    private void openStartTab() {
        Intent startIntent = new Intent(this, StartTabActivity.class);
        startActivity(startIntent);
    }

    /**
     * The Realm is opened for the course language, so the course code must map to a
     * LanguageOption before this runs.
     */
    private void loadPhrases() {
        // Maps the course code to a culture, and that culture to a LanguageOption, which selects
        // the Realm configuration passed to getInstance.
        LanguageOption selectedCourseLanguage = LanguageOption.findByLanguage(CultureHelper.findCultureByLanguage(languageChoice.getCourseLanguage()));
        RealmConfigFactory realmConfig = new RealmConfigFactory(this);
        io.realm.Realm realm = io.realm.Realm.getInstance(realmConfig.buildConfiguration(selectedCourseLanguage));
        AppSettings settingsHelper = new AppSettings(this);
        PhraseInitializer worker = new PhraseInitializer(this, realm, new CardFactory(), settingsHelper);
        // Hands the opened Realm, a CardFactory and the app settings to PhraseInitializer and runs
        // it on the calling thread before applyLanguageChange goes on.
        worker.initialize();
    }

    private void updateCourseLanguage() {
        if (!languageChoice.getCourseLanguage().isEmpty()) {
            // Icon resource names are "icon_" plus the code, so course code "de" gives "icon_de".
            // The display name comes from the Locale for that code, rendered in the default
            // locale's language.
            courseIconName = "icon_" + languageChoice.getCourseLanguage();
            courseLanguageName = CultureHelper.getLocaleForLanguage(
                    languageChoice.getCourseLanguage())
                    .getDisplayName();

            //review if icon names exist..so app doesn't crash
            int resID = iconHelper.getIconResId(this, courseIconName);
            if (resID != 0) {
                showLanguage(courseLanguageViewImage, courseLanguageViewText, courseIconName, courseLanguageName);
            }
        }
    }

    private void applyLocale() {
        // Uses the native code, not the course code, so the locale applied is the learner's own
        // language rather than the one being learned.
        Locale loc = CultureHelper.getLocaleForLanguage(languageChoice.getNativeLanguage());
        Toaster.log("SelectLanguageActivity", "setLocale to locale: " + loc);
        localeUpdater.setLocale(this, loc);
    }

    private void updateNativeLanguage() {
        if (!languageChoice.getNativeLanguage().isEmpty()) {
            // Flag names are "flag_" plus the code, so "fr" gives "flag_fr".
            // updateNativeLanguageView repeats this naming and the zero-id check for a code passed
            // in as an argument.
            flagResName = "flag_" + languageChoice.getNativeLanguage();
            nativeLanguageName = CultureHelper.getLocaleForLanguage(languageChoice.getNativeLanguage()).getDisplayName();

            //review if icon names exist..so app doesn't crash
            int resID = iconHelper.getIconResId(this, flagResName);
            if (resID != 0) {
                showLanguage(nativeLanguageViewImage, nativeLanguageViewText, flagResName, nativeLanguageName);
            }
        }
    }

    private void loadSavedLanguages() {
        // A missing key gives "", which the rest of the activity treats as no course chosen.
        String savedCourseLanguage = prefs.getString("current_target_course_language", "");
        languageChoice.setCourseLanguage(savedCourseLanguage);

        // With the UNIVERSAL default, the saved value is kept as is, even if empty. Any other
        // default fills an empty course with that language's code.
        if (Defaults.defaultLanguage != Language.UNIVERSAL) {
            if (languageChoice.getCourseLanguage().isEmpty()) {
                Toaster.log("SelectLanguageActivity", "verifyCauseLanguageData: " + Defaults.defaultLanguage.getLanguageCode());
                languageChoice.setCourseLanguage(Defaults.defaultLanguage.getLanguageCode());
                // Runs before findViews, so it relies on btnDownload already being set by the
                // ButterKnife binding, and on the native code set by assignNativeLanguage.
                updateDownloadButton();
            } else {
                languageChoice.setCourseLanguage(prefs.getString("current_target_course_language", CultureHelper.getTargetCulture(this).getLanguageCode()));
            }
        }
    }

    /**
     * The order matters. The native code is saved first, phrases are loaded into the course Realm,
     * and the locale is switched. Only then does StartTabActivity open and this activity finish,
     * so the next screen starts with phrases and locale in place.
     */
    public void applyLanguageChange() {
        Toaster.log("SelectLanguageActivity", "updateLocaleAndResetAllPhrases " + languageChoice.getNativeLanguage());
        prefsWriter.saveDefaultString("pref_language", languageChoice.getNativeLanguage());
        loadPhrases();
        applyLocale();
        openStartTab();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the one onClick uses; a result that carries no Intent is ignored.
        if (requestCode == 1
                && data != null) {
            returnedViewTag = data.getStringExtra("viewTAG");
            Toaster.log("SelectLanguageActivity", "returnedViewTAG: " + returnedViewTag);
            // Any tag other than "NativeLanguage" is taken as a course pick.
            if (returnedViewTag.equals("NativeLanguage")) {
                selectedNativeCode = data.getStringExtra("selectedNativeLanguageCode");
                Toaster.log("SelectLanguageActivity", "selectedNativeLanguageCode: " + selectedNativeCode);
                languageChoice.setNativeLanguage(selectedNativeCode);
                // A native pick is saved at once, while a course pick lives only in languageChoice
                // until saveLanguagePrefs or similar code stores it.
                prefsWriter.saveDefaultString("pref_language", selectedNativeCode);
                updateNativeLanguageView(selectedNativeCode);
            } else {
                selectedCourseCode = data.getStringExtra("selectedCourseLanguageCode");
                Toaster.log("SelectLanguageActivity", "selectedCourseLanguageCode: " + selectedCourseCode);
                languageChoice.setCourseLanguage(selectedCourseCode);
                updateCourseLanguage();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Rows are told apart by their view tag. A tag other than the two known ones still opens
        // the picker, only without the TAG extra.
        String viewTAG = v.getTag().toString();
        Intent lgPickerIntent = new Intent(SelectLanguageActivity.this, LanguagePickerActivity.class);
        if (viewTAG.equals("NativeLanguage")) {
            lgPickerIntent.putExtra("TAG", "NativeLanguage");
            Toaster.log("SelectLanguageActivity", "getSelectedNativeLangCode: " + languageChoice.getNativeLanguage());
        } else if (viewTAG.equals("CourseLanguage")) {
            lgPickerIntent.putExtra("TAG", "CourseLanguage");
            Toaster.log("SelectLanguageActivity", "getSelectedCourseLangCode: " + languageChoice.getCourseLanguage());
        }
        startActivityForResult(lgPickerIntent, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The steps must run in this order: layout before binding, and binding before any helper
        // touches views. The native language is set before the saved languages so the
        // download-button check sees both codes. Data is ready before the rows are filled from it,
        // and listeners are attached last.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_language_view);

        ButterKnife.bind(this);
        initHelpers();
        assignNativeLanguage();
        loadSavedLanguages();
        findViews();
        updateNativeLanguage();
        updateCourseLanguage();
        hasLanguagesSelected();
        nativeLanguageView.setOnClickListener(this);
        courseLanguageView.setOnClickListener(this);
        btnDownload.setOnClickListener(new StartDownloadClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checks on every return to the screen, e.g. after the picker closes, because
        // onActivityResult does not update the button itself.
        updateDownloadButton();
    }

    /**
     * Looks the id up again from the name. Every caller checks it is non-zero first, so the image
     * never gets a zero id from them.
     */
    private void showLanguage(final ImageView imgView, final TextView txtLanguage, final String resName, final String langName) {
        int resourceID = iconHelper.getIconResId(this, resName);
        imgView.setImageResource(resourceID);
        txtLanguage.setText(langName);
        txtLanguage.setTextColor(Color.parseColor("#8a000000"));
    }

    /**
     * Used by onActivityResult with the picked code rather than reading languageChoice, and unlike
     * updateNativeLanguage it does not skip an empty code.
     */
    private void updateNativeLanguageView(final String nativeLangCode) {
        flagResName = "flag_" + nativeLangCode;
        nativeLanguageName = CultureHelper.getLocaleForLanguage(nativeLangCode).getDisplayName();

        //review if icon names exist..so app doesn't crash
        int resID = iconHelper.getIconResId(this, flagResName);
        if (resID != 0) {
            showLanguage(nativeLanguageViewImage, nativeLanguageViewText, flagResName, nativeLanguageName);
        }
    }
}
