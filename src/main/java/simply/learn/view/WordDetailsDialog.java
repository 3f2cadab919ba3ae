/*
 * Builds an alert dialog that lists a phrase's words. The constructor picks the column keys and
 * view ids from the romanization setting. createDialog turns each word into a row map with the
 * same keys and binds the rows to the list through a SimpleAdapter.
 */
package simply.learn.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import simply.learn.english.R;
import simply.learn.logic.AppSettings;
import simply.learn.model.Phrase;
import simply.learn.model.WordEntry;

/**
 * Shows one row per word of a phrase, each with the word, its translation and, when
 * romanization is on, the romanized form.
 */
public class WordDetailsDialog {

  /**
   * Keys and view ids line up by position. With romanization, "simply", "roman" and "english" fill
   * item1Word, item2Word and item3Word; without it, item2Word gets no value.
   */
  private static String[] mapKeys;
  private Activity activity;
  private List<Map<String, String>> dataRows = new ArrayList<>();
  private List<WordEntry> words;
  AppSettings settings;
  private int[] viewIds;


  WordDetailsDialog(Activity activity, Phrase phrase, AppSettings settings) {
    this.words = phrase.getWords();
    this.activity = activity;
    this.settings = settings;
    if (settings.isRomanEnabled()) {
      mapKeys = new String[] { "simply", "roman", "english" };
      viewIds = new int[] { R.id.item1Word, R.id.item2Word, R.id.item3Word };
    } else {
      mapKeys = new String[] { "simply", "english" };
      viewIds = new int[] { R.id.item1Word, R.id.item3Word };
    }
  }

  /**
   * Each call appends to dataRows, so calling this twice on one instance lists every word
   * twice.
   */
  protected Dialog createDialog() {
    LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    builder.setTitle(activity.getResources().getString(R.string.wordByWord));
    // Inflates the details layout into the activity's layout_root, and the list view is then
    // looked up inside the result.
    final View layout =  inflater.inflate(R.layout.details, (ViewGroup)activity.findViewById(R.id.layout_root));
    for (WordEntry word : words) {
      HashMap<String, String> mapping = new HashMap<>();
      mapping.put("simply", word.getWord());
      // Adds the roman key only when the setting is on, which matches the keys chosen in the
      // constructor.
      if (settings.isRomanEnabled()) {
        mapping.put("roman", word.getRomanization());
      }
      mapping.put("english", word.getTranslation());
      dataRows.add(mapping);
    }
    SimpleAdapter dataAdapter = new SimpleAdapter(activity, dataRows, R.layout.word_item, mapKeys,
        viewIds);
    ListView listView = layout.findViewById(R.id.listView);
    listView.setTextFilterEnabled(true);
    // Row views are bound through WordTextViewBinder, which is given this dialog.
    dataAdapter.setViewBinder(new WordTextViewBinder(this));
    listView.setAdapter(dataAdapter);
    builder.setView(
        layout);
    return builder.create();
  }
}
