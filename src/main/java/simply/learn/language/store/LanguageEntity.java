/*
 * Realm row for a language with a code, a display name and a linked UserProgress, whose progress
 * is exposed through ProgressHolder.
 */
package simply.learn.language.store;

import io.realm.RealmObject;

public class LanguageEntity extends RealmObject implements ProgressHolder {

  private String langCode;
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
