/*
 * A Kotlin one-argument function that is true for files whose name does not end in ".jpg", with
 * case ignored.
 */
package app.context;

import androidx.annotation.NonNull;

import java.io.File;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class NotJpgFilter extends Lambda implements Function1{
    public static final NotJpgFilter INSTANCE;

    public final boolean test(@NonNull File file){
        String name=file.getName();
        return !StringsKt.endsWith(name,".jpg",true);
    }

    /**
     * Casts the argument to File and boxes the boolean answer; a non-File argument throws
     * ClassCastException.
     */
    @Override
    public Object invoke(Object o){
        return test((File)o);
    }

    static{
        NotJpgFilter instance = new NotJpgFilter();
        INSTANCE = instance;
    }

    public NotJpgFilter() {
        // Arity 1 declares that this lambda takes one argument.
        super(1);
    }
}
