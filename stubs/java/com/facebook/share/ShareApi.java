// Stand-in for com.facebook.share.ShareApi (Facebook SDK): keeps the posts it is given, sends nothing,
// and tells the callback (on the main looper) that the post went.
package com.facebook.share;

import android.os.Handler;
import android.os.Looper;

import com.facebook.FacebookCallback;
import com.facebook.share.model.ShareLinkContent;

import java.util.ArrayList;
import java.util.List;

public final class ShareApi {
    private static final List<ShareLinkContent> shared = new ArrayList<>();

    private ShareApi() {
    }

    public static void share(ShareLinkContent content, final FacebookCallback<Sharer.Result> callback) {
        shared.add(content);
        // The post id is null here; the real ShareApi reports the new post's id.
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(new Sharer.Result(null)));
    }
}
