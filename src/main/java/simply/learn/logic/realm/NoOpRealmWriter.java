/*
 * RealmFileWriter whose write does nothing with the bundle, so no migrated data is written.
 */
package simply.learn.logic.realm;

import android.content.Context;

import simply.learn.model.PhraseBundle;

public class NoOpRealmWriter implements RealmFileWriter {

    private Context context;

    public NoOpRealmWriter(Context context) {
        this.context = context;
    }

    @Override
    public void write(PhraseBundle phrases) {
    }
}
