/*
 * Accepts files whose name ends in "jpg", matched with case counted and no dot required.
 */
package app.context;

import java.io.File;
import java.io.FileFilter;
import kotlin.text.StringsKt;

public final class JpgFileFilter implements FileFilter{
    public static final JpgFileFilter INSTANCE;

    @Override
    public final boolean accept(File pathname){
        String name=pathname.getName();
        // "photo.JPG" is rejected, while a name such as "xjpg" passes.
        return StringsKt.endsWith$default(name,"jpg",false,2,null);
    }

    static{
        JpgFileFilter instance = new JpgFileFilter();
        INSTANCE = instance;
    }
}
