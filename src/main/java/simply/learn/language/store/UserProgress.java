/*
 * Realm row of study progress holding ids, stars, a label, passed and finished flags, a lesson
 * count, score, attempts, level, rating and a last-studied date. Each update method forwards to
 * its matching setter. Only lastStudied, level, rating, score, attempts, passed and finished have
 * setters. id, categoryId, stars, label and completedLessons can only be read through this class.
 */
package simply.learn.language.store;

import io.realm.RealmObject;

import java.util.Date;

public class UserProgress extends RealmObject {

  private int id;
  private int categoryId;
  private int stars;
  private String label;
  private boolean passed;
  private boolean finished;
  private int completedLessons;
  private int score;
  private int attempts;
  private int level;
  private float rating;
  private Date lastStudied;

  public int getId() {
    return id;
  }

  public int getCategoryId() {
    return categoryId;
  }

  /**
   * Getter names differ from their fields: getStarCount reads stars, getLessonCount reads
   * completedLessons and getTotalScore reads score.
   */
  public int getStarCount() {
    return stars;
  }

  public String getLabelText() {
    return label;
  }

  /**
   * The passed and finished flags are independent; nothing here keeps one in line with the other.
   */
  public boolean isPassedValue() {
    return passed;
  }

  public boolean isFinishedValue() {
    return finished;
  }

  public int getLessonCount() {
    return completedLessons;
  }

  public int getTotalScore() {
    return score;
  }

  public int getAttemptCount() {
    return attempts;
  }

  public int getCurrentLevel() {
    return level;
  }

  public float getCurrentRating() {
    return rating;
  }

  public Date getLastStudiedDate() {
    return lastStudied;
  }

  /**
   * The update and set pairs for lastStudied, level, rating, score, attempts, passed and finished
   * behave the same way, so either form may be used.
   */
  public void updateLastStudied(Date lastStudied) {
    setLastStudied(lastStudied);
  }

  public void setLastStudied(Date lastStudied) {
    this.lastStudied = lastStudied;
  }

  public void updateLevel(int level) {
    setLevel(level);
  }

  public void setLevel(int level) {
    this.level = level;
  }

  public void updateRating(float rating) {
    setRating(rating);
  }

  public void setRating(float rating) {
    this.rating = rating;
  }

  public void updateScore(int score) {
    setScore(score);
  }

  public void setScore(int score) {
    this.score = score;
  }

  public void updateAttempts(int attempts) {
    setAttempts(attempts);
  }

  public void updateFinished(boolean finished) {
    setFinished(finished);
  }

  public void updatePassed(boolean passed) {
    setPassed(passed);
  }

  public void setPassed(boolean passed) {
    this.passed = passed;
  }

  public void setAttempts(int attempts) {
    this.attempts = attempts;
  }

  public void setFinished(boolean finished) {
    this.finished = finished;
  }
}
