/*
 * Wraps SharedPreferences access for language, migration and other flags. Each method opens its
 * file on every call, so no state is kept beyond the Context. The "pref_language" file holds the
 * native language under key "pref_language" and the learning course language under
 * "current_target_course_language". Named-file writes use commit and are on disk when they return,
 * while saveDefaultString writes to the default preferences with apply, which returns before the
 * disk write. Reads give "", false or 0 when a key is unset.
 */
package simply.learn.logic.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;

public class PreferenceHelper {

    private Context context;

    public PreferenceHelper(@NonNull Context context) {
        this.context = context;
    }

    public void saveString(String prefName, String key, String value) {
        SharedPreferences sharedPref = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public void saveDefaultString(String key, String value) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPref.edit();

        editor.putString(key, value);

        editor.apply();
    }

    public Boolean getBoolean2(String prefId, String key) {
        SharedPreferences sharedPref = context.getSharedPreferences(prefId, Context.MODE_PRIVATE);

        // Works on any file name; an unset key reads as false, and the result is boxed into a
        // Boolean.
        return sharedPref.getBoolean(key, false);
    }

    public String getLearningLanguage() {
        SharedPreferences sharedPref = context.getSharedPreferences("pref_language", Context.MODE_PRIVATE);

        // Reads the same file and key as getTargetLanguage, so both return the same value.
        return sharedPref.getString("current_target_course_language", "");
    }

    public String getString(String prefId, String key) {
        SharedPreferences sharedPref = context.getSharedPreferences(prefId, Context.MODE_PRIVATE);

        return sharedPref.getString(key, "");
    }

    public int getMigrationVersionCode() {
        SharedPreferences sharedPref = context.getSharedPreferences("key_pref_migration", Context.MODE_PRIVATE);

        // Returns 0 until saveMigrationVersionCode has stored a value.
        return sharedPref.getInt("migration_version_code", 0);
    }

    public String getNativeLanguage() {
        SharedPreferences sharedPref = context.getSharedPreferences("pref_language", Context.MODE_PRIVATE);

        return sharedPref.getString("pref_language", "");
    }

    public void saveInt(String prefName, String key, int value) {
        SharedPreferences sharedPref = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();

        editor.putInt(key, value);
        editor.commit();
    }

    public void saveBoolean(String prefName, String key, boolean value) {
        SharedPreferences sharedPref = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();

        editor.putBoolean(key, value);
        editor.commit();
    }

    public void saveLanguageString(String key, String value) {
        SharedPreferences sharedPref = context.getSharedPreferences("pref_language", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();

        // Writes to "pref_language", the file both language getters read; e.g.
        // saveLanguageString("pref_language", code) sets the native language.
        editor.putString(key, value);
        editor.commit();
    }

    public String getTargetLanguage() {
        return getString("pref_language", "current_target_course_language");
    }

    public void saveMigrationVersionCode(int value) {
        saveInt("key_pref_migration", "migration_version_code", value);
    }
}
