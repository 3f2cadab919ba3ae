/*
 * Realm row for one session; each update method simply calls its matching setter. Accessor names
 * do not match the fields: the count methods read and write category, while the duration methods
 * read and write numCorrectAnswers.
 */
package simply.learn.language.store;

import io.realm.RealmObject;

import java.util.Date;

/**
 * Persisted quiz result: the category id, the number of correct answers and a timestamp.
 */
public class SessionRecord extends RealmObject {

  private int category;
  private int numCorrectAnswers;
  private Date timestamp;

  public void updateTimestamp(Date timestamp) {
    setTimestamp(timestamp);
  }

  public void updateCount(int count) {
    setCount(count);
  }

  /**
   * Returns category, the same field that setCount and updateCount write.
   */
  public int getRecordedCount() {
    return category;
  }

  public Date getRecordedTimestamp() {
    return timestamp;
  }

  /**
   * Returns numCorrectAnswers, the field that setDuration and updateDuration write.
   */
  public int getRecordedDuration() {
    return numCorrectAnswers;
  }

  public void updateDuration(int duration) {
    setDuration(duration);
  }

  public void setCount(int count) {
    this.category = count;
  }

  public void setTimestamp(Date timestamp) {
    this.timestamp = timestamp;
  }

  public void setDuration(int duration) {
    this.numCorrectAnswers = duration;
  }

}
