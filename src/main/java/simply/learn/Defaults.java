/*
 * Holds one shared constant, the default Language, which is Language.ENGLISH.
 */
package simply.learn;

import simply.learn.model.Language;

public final class Defaults {

    public static final Language defaultLanguage = Language.ENGLISH;
}
