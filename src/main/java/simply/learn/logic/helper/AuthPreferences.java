/*
 * Stores and reads the signed-in flag in the private "pref_auth" preferences file under key
 * "is_user_login". Writes use commit, so they are on disk before the call returns, and a missing
 * value reads as false.
 */
package simply.learn.logic.helper;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

public class AuthPreferences {

    private Context context;

    public AuthPreferences(@NonNull Context context) {
        this.context = context;
    }

    public void saveBoolean(String key, boolean value) {
        SharedPreferences sharedPref = context.getSharedPreferences("pref_auth", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();

        editor.putBoolean(key, value);
        editor.commit();
    }

    public void setUserLoggedIn(boolean isSignedIn) {
        saveBoolean("is_user_login", isSignedIn);
    }

    public boolean isUserLoggedIn() {
        SharedPreferences sharedPref = context.getSharedPreferences("pref_auth", Context.MODE_PRIVATE);
        return sharedPref.getBoolean("is_user_login", false);
    }
}
