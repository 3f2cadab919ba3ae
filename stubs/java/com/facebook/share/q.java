// Stand-in for com.facebook.share.Sharer (Facebook SDK), under the obfuscated name the app uses.
package com.facebook.share;

public interface q {
    /** Sharer.Result. */
    final class a_2 {
        private final String postId;

        public a_2(String postId) {
            this.postId = postId;
        }
    }
}
