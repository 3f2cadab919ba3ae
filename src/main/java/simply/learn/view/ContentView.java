package simply.learn.view;

import android.content.Context;

import java.util.List;

import simply.learn.model.Phrase;

/**
 * Screen contract for loading state, messages, expanding a phrase and the shown phrase list.
 */
public interface ContentView {
  void showLoading();

  void showMessage(int message);

  void hideLoading();

  void expandPhrase(int position);

  List<Phrase> getPhrases();

  void refresh();

  Context getContext();

}
