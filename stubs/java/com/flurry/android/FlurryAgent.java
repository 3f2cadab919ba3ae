// Stand-in for the Flurry analytics SDK (com.flurry.android.FlurryAgent): only the members the app
// calls. It keeps what it is given and sends nothing.
package com.flurry.android;

import android.content.Context;

public final class FlurryAgent {
    private static boolean logEnabled;
    private static String apiKey;

    private FlurryAgent() {
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void init(Context context, String key) {
        apiKey = key;
    }

}
