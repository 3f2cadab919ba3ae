/*
 * Holds one immutable settings value, DEFAULT, whose language comes from Defaults.defaultLanguage;
 * the private constructor keeps other classes from making instances.
 */
package simply.learn;

import simply.learn.model.Language;

/**
 * The course settings the application starts with.
 */
public final class Settings {

    public static final Settings DEFAULT = new Settings(Defaults.defaultLanguage);

    private final Language language;

    private Settings(Language language) {
        this.language = language;
    }

    public Language getLanguage() {
        return language;
    }
}
