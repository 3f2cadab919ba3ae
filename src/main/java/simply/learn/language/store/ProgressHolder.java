/*
 * Common way to reach the UserProgress linked from either language entity.
 */
package simply.learn.language.store;

public interface ProgressHolder {
  UserProgress getProgressRecord();
}
