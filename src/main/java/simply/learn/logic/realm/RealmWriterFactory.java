/*
 * Picks the RealmFileWriter by the target culture: Language.UNIVERSAL gets a UniversalRealmWriter
 * with no download request, whose write opens the start tab, and every other culture gets
 * NoOpRealmWriter.
 */
package simply.learn.logic.realm;

import android.content.Context;

import simply.learn.logic.helper.CultureHelper;
import simply.learn.model.Language;

public class RealmWriterFactory {

    private Context context;

    public RealmWriterFactory(Context context) {
        this.context = context;
    }

    public RealmFileWriter createWriter() {
        if (CultureHelper.getTargetCulture(context) == Language.UNIVERSAL) {
            return new UniversalRealmWriter(context);
        } else
            return new NoOpRealmWriter(context);
    }
}
