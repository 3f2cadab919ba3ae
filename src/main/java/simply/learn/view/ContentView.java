package simply.learn.view;

import android.content.Context;

import java.util.List;

import simply.learn.model.Phrase;

/**
 * Screen contract for loading state, messages, title and the shown phrase list.
 */
public interface ContentView {
  void showLoading();

  void showMessage(int message);

  void hideLoading();

  void setTitle2(int title);

  List<Phrase> getWords();

  void refresh();

  Context getContext();

}
