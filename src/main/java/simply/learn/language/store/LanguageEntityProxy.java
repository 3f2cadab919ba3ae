/*
 * Realm row for a language named under an original and a translated language code, exposing its
 * display name and, through ProgressHolder, its UserProgress.
 */
package simply.learn.language.store;

import io.realm.RealmObject;

public class LanguageEntityProxy extends RealmObject implements ProgressHolder {

  private String originalLangCode;
  private String translatedLangCode;
  private String name;
  private UserProgress progress;

  @Override
  public UserProgress getProgressRecord() {
    return progress;
  }

  public String getDisplayName() {
    return name;
  }

}
