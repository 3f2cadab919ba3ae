// Stand-in for com.facebook.CallbackManager (Facebook SDK), under the obfuscated name the app uses. No
// Facebook screen is started here, so no activity result is Facebook's.
package com.facebook;

import android.content.Intent;

public interface k {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    /** CallbackManager.Factory. */
    final class a_2 {
        private a_2() {
        }

        /** create(). */
        public static k a() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
