// Stand-in for the crash reporter the app starts as io.a.a.a.c_2.a(Application) (obfuscated name kept
// as written; a Fabric-style "start with this context" call). It keeps the context it was started
// with and sends nothing.
package io.a.a.a;

import android.content.Context;

public final class c_2 {
    private static Context context;

    private c_2() {
    }

    public static void a(Context ctx) {
        context = ctx;
    }
}
