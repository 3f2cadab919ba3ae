package app.context;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts files by checking the name against "jpg". Unlike NotJpgFilter, the flag passed here is
 * false.
 */
public final class JpgFileFilter implements FileFilter{
    public static final JpgFileFilter INSTANCE;

    @Override
    public final boolean accept(File pathname){
        String name=pathname.getName();
        return kotlin.i.g_2.a(name,"jpg",false,2,(Object)null);
    }

    static{
        JpgFileFilter instance = new JpgFileFilter();
        INSTANCE = instance;
    }
}
