package app.context;

import java.io.File;
import java.util.Comparator;

public final class ModifiedTimeComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T a,T b){
        return kotlin.b.a_2.a(((File)a).lastModified(),((File)b).lastModified());
    }
}
