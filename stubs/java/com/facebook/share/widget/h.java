// Stand-in for com.facebook.share.widget.ShareDialog (Facebook SDK), under the obfuscated name the app
// uses: a link can always be shared (no login needed); showing keeps the post, sends nothing, and tells
// the registered callback (on the main looper) that the post went.
package com.facebook.share.widget;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.k;
import com.facebook.p;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.q;

import java.util.ArrayList;
import java.util.List;

public class h {
    private final Activity activity;
    private final List<ShareLinkContent> shown = new ArrayList<>();
    private p<q.a_2> callback;

    public h(Activity activity) {
        this.activity = activity;
    }

    /** registerCallback(callbackManager, callback). */
    public void a(k callbackManager, p<q.a_2> callback) {
        this.callback = callback;
    }

    /** canShow(contentType). */
    public static boolean c(Class<ShareLinkContent> contentType) {
        return true;
    }

    /** show(content). */
    public void b(ShareLinkContent content) {
        shown.add(content);
        if (callback != null) new Handler(Looper.getMainLooper()).post(() -> callback.a(new q.a_2(null)));
    }
}
