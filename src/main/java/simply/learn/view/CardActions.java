package simply.learn.view;

/**
 * Callbacks a card view sends to its host on language choice, cancel, reset and selection change.
 */
public interface CardActions {

  void onLanguageSelected(String languageCode);

  void onCancel();

  boolean isSelected();

  void onReset();

  void onSelectionChanged();

}
