/*
 * Orders File elements by last-modified time, oldest first; any element that is not a File fails
 * the cast.
 */
package app.context;

import java.io.File;
import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class ModifiedTimeComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T a,T b){
        return ComparisonsKt.compareValues(((File)a).lastModified(),((File)b).lastModified());
    }
}
