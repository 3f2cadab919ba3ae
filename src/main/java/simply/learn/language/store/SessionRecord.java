package simply.learn.language.store;

import io.realm.RealmObject;

import java.util.Date;

/**
 * Persisted session entry holding a count, a duration and a timestamp.
 */
public class SessionRecord extends RealmObject {

  private int count;
  private int duration;
  private Date timestamp;

  /**
   * Each update method only calls the matching setter and adds no checks.
   */
  public void updateTimestamp(Date timestamp) {
    setTimestamp(timestamp);
  }

  public void updateCount(int count) {
    setCount(count);
  }

  public int getRecordedCount() {
    return count;
  }

  public Date getRecordedTimestamp() {
    return timestamp;
  }

  public int getRecordedDuration() {
    return duration;
  }

  public void updateDuration(int duration) {
    setDuration(duration);
  }

  public void setCount(int count) {
    this.count = count;
  }

  public void setTimestamp(Date timestamp) {
    this.timestamp = timestamp;
  }

  public void setDuration(int duration) {
    this.duration = duration;
  }

}
