/*
 * Receives the phrase and quiz backups read from an old Realm so they can be written.
 */
package simply.learn.logic.realm;

import simply.learn.model.PhraseBundle;

public interface RealmFileWriter {
    void write(PhraseBundle phraseBundle);
}
