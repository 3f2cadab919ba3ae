/*
 * Shows a searchable grid of languages to pick from. onCreate reads the item type from the
 * intent's "TAG" extra, then builds the language items, sorts them and hands them to the grid.
 * This order matters because loading needs the lists and helpers that initHelpers creates. Two
 * lists hold the same item objects: allItems keeps every loaded language, and displayedItems is
 * the list given to the adapter. Each change to the search text refills displayedItems from
 * allItems and reattaches the adapter.
 */
package simply.learn.view;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import simply.learn.english.R;
import simply.learn.logic.AppSettings;
import simply.learn.logic.helper.CultureHelper;
import simply.learn.logic.helper.PreferenceHelper;
import simply.learn.logic.logging.Toaster;
import simply.learn.model.Language;
import simply.learn.model.LanguageInfo;
import simply.learn.picker.LanguageGridAdapter;

public class LanguagePickerActivity extends AppCompatActivity implements
    SearchView.OnQueryTextListener {
  GridView gridview;
  SearchView editSearch;
  private final String TAG = "LanguagePickerActivity ";
  private List<Language> courseList;
  private LanguageGridAdapter languageAdapter;
  private List<LanguageInfo> allItems;
  private PreferenceHelper preferenceHelper;
  /**
   * Intent extra key whose value becomes languageType; onCreate needs the intent to carry extras.
   */
  private String extraKey = "TAG";
  String languageType = "tag";
  private AppSettings settings;
  List<LanguageInfo> displayedItems;
  /**
   * Built by the field initializer, so it is tied to this activity before onCreate runs.
   */
  private AdapterView.OnItemClickListener itemClickListener = new LanguagePickerItemClickListener(
      this);

  /**
   * Builds one item per culture that is not the universal package and has a matching drawable. The
   * type "NativeLanguage" looks for flag_<code> and any other type looks for icon_<code>, so a
   * code such as "de" needs flag_de or icon_de.
   */
  private void loadLanguages(String type) {
    courseList = CultureHelper.getAllCultures();
    for (Language cultureItem : courseList) {
      String code = cultureItem.getLanguageCode();
      if ("simply.learn.universal".equals(cultureItem.getResourcePackage())) {
        // Do not offer universal language to learn.
        continue;
      }
      String iconName;
      if (type.equals("NativeLanguage")) {
        iconName = "flag_" + code;
      } else {
        iconName = "icon_" + code;
      }

      // Check if language is supported in the resources.
      if (getApplicationContext().getResources()
          .getIdentifier(iconName, "drawable", getApplicationContext().getPackageName()) == 0) {
        continue;
      }

      // Names are shown in the saved native language when one is set, else in the settings locale.
      // For example, with native code "de" each culture is listed under its German display name.
      String nativeCode = preferenceHelper.getNativeLanguage();
      Locale locale = settings.getLocale();
      if (!nativeCode.isEmpty()) {
        locale = CultureHelper.getLocaleForLanguage(nativeCode);
      }

      LanguageInfo item = new LanguageInfo(code, cultureItem.getLocale().getDisplayName(locale),
          iconName);
      displayedItems.add(item);
      allItems.add(item);
    }
  }

  private void initHelpers() {
    displayedItems = new ArrayList<>();
    allItems = new ArrayList<>();
    languageAdapter = new LanguageGridAdapter(displayedItems, languageType);
    preferenceHelper = new PreferenceHelper(this);
    settings = new AppSettings(this);
  }

  private void configureSearch() {
    editSearch.setIconified(false);
    // Looks up the search view's internal text field by its framework id name so the typed text
    // can be made black.
    int id = editSearch.getContext()
        .getResources()
        .getIdentifier("android:id/search_src_text", null, null);
    TextView textView = editSearch.findViewById(id);
    textView.setTextColor(Color.BLACK);
  }

  private void setupGrid() {
    // Both lists are sorted once, so after filtering items still follow alphabetical order.
    Collections.sort(displayedItems, new LanguageComparator(this));
    Collections.sort(allItems, new LanguageComparator(this));
    gridview.setAdapter(languageAdapter);
    gridview.setOnItemClickListener(itemClickListener);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.language_picker_grid_layout);
    ButterKnife.bind(this);
    languageType = getIntent().getExtras().getString(extraKey);
    initHelpers();
    loadLanguages(languageType);
    setupGrid();
    editSearch.setOnQueryTextListener(this);
    configureSearch();
  }

  /**
   * Returning false leaves submit to the search view's default handling; filtering already happens
   * on every text change.
   */
  @Override public boolean onQueryTextSubmit(String query) {
    return false;
  }

  @Override public boolean onQueryTextChange(String newText) {
    filterLanguages(newText);
    gridview.setAdapter(languageAdapter);
    languageAdapter.notifyDataSetChanged();
    return false;
  }

  @Override public void onResume() {
    super.onResume();
    editSearch.clearFocus();
  }

  /**
   * Does a case-insensitive substring match on the shown name in the default locale, and an empty
   * query restores all items. For example, "ger" keeps "German".
   */
  public void filterLanguages(String charText) {
    charText = charText.toLowerCase(Locale.getDefault());
    Toaster.log(TAG, "courseItem: " + displayedItems);
    displayedItems.clear();
    Toaster.log(TAG, "courseItem1: " + displayedItems);
    Toaster.log(TAG, "filterItem: " + allItems);
    if (charText.length() == 0) {
      displayedItems.addAll(allItems);
    } else {
      for (LanguageInfo item : allItems) {
        if (item.getName().toLowerCase(Locale.getDefault()).contains(charText)) {
          displayedItems.add(item);
        }
      }
    }
    Toaster.log(TAG, "courseItem3: " + displayedItems);
  }
}
