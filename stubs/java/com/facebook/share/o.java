// Stand-in for com.facebook.share.ShareApi (Facebook SDK), under the obfuscated name the app uses: keeps
// the posts it is given, sends nothing, and tells the callback (on the main looper) that the post went.
package com.facebook.share;

import android.os.Handler;
import android.os.Looper;

import com.facebook.p;
import com.facebook.share.model.ShareLinkContent;

import java.util.ArrayList;
import java.util.List;

public final class o {
    private static final List<ShareLinkContent> shared = new ArrayList<>();

    private o() {
    }

    /** share(content, callback). */
    public static void a(ShareLinkContent content, final p<q.a_2> callback) {
        shared.add(content);
        new Handler(Looper.getMainLooper()).post(() -> callback.a(new q.a_2(null)));
    }
}
