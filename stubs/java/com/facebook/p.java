// Stand-in for com.facebook.FacebookCallback (Facebook SDK), under the obfuscated name the app uses.
package com.facebook;

public interface p<RESULT> {
    /** onSuccess(result). */
    void a(RESULT result);

    void onCancel();

    /** onError(error). */
    void a(FacebookException error);
}
