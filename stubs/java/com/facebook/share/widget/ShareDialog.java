// Stand-in for com.facebook.share.widget.ShareDialog (Facebook SDK): a link can always be shared (no
// login needed); showing keeps the post, sends nothing, and tells the registered callback (on the main
// looper) that the post went.
package com.facebook.share.widget;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

import java.util.ArrayList;
import java.util.List;

public class ShareDialog {
    private final Activity activity;
    private final List<ShareLinkContent> shown = new ArrayList<>();
    private FacebookCallback<Sharer.Result> callback;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        // The callback manager is ignored; the real dialog delivers results only through it.
        this.callback = callback;
    }

    public static boolean canShow(Class<ShareLinkContent> contentType) {
        return true;
    }

    public void show(ShareLinkContent content) {
        shown.add(content);
        if (callback != null) new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(new Sharer.Result(null)));
    }
}
