// Stand-in for Fabric (io.fabric.sdk.android.Fabric), the crash-reporting platform the app starts with
// Fabric.with(context). It keeps the context it was started with and sends nothing.
package io.fabric.sdk.android;

import android.content.Context;

public final class Fabric {
    private static Context context;

    private Fabric() {
    }

    public static Fabric with(Context ctx) {
        context = ctx;
        return new Fabric();
    }
}
