package simply.learn;

import simply.learn.model.Language;

/**
 * Build values the code reads; written by hand since no Gradle build generates it here.
 */
public final class BuildConfig {

    public static final Language CULTURE = Defaults.defaultLanguage;
}
