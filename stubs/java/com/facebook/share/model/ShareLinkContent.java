// Stand-in for com.facebook.share.model.ShareLinkContent (Facebook SDK): a link post (title,
// description, URL); its builder keeps the obfuscated name the app uses.
package com.facebook.share.model;

import android.net.Uri;

public final class ShareLinkContent {
    private final String contentTitle;
    private final String contentDescription;
    private final Uri contentUrl;

    private ShareLinkContent(a_2 builder) {
        contentTitle = builder.contentTitle;
        contentDescription = builder.contentDescription;
        contentUrl = builder.contentUrl;
    }

    /** ShareLinkContent.Builder. */
    public static final class a_2 {
        private String contentTitle;
        private String contentDescription;
        private Uri contentUrl;

        /** setContentTitle(title). */
        public a_2 e(String title) {
            contentTitle = title;
            return this;
        }

        /** setContentDescription(description). */
        public a_2 d(String description) {
            contentDescription = description;
            return this;
        }

        /** setContentUrl(url). */
        public a_2 a(Uri url) {
            contentUrl = url;
            return this;
        }

        /** build(). */
        public ShareLinkContent a() {
            return new ShareLinkContent(this);
        }
    }
}
