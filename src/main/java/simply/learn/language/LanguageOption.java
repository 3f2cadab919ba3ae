/*
 * Pairs each Language with a schema version, a content version and a lowercase code string: one
 * constant per language, plus a universal entry. Callers find an entry with findByLanguage, which
 * scans values() in declaration order and returns null when nothing matches. They then read its
 * two versions or ask it for a Realm file name. That name is built from the Language's own code,
 * not from the code string given here.
 */
package simply.learn.language;

import simply.learn.model.Language;

public enum LanguageOption {

  // Universal
  UNIVERSAL(Language.UNIVERSAL, 1, 1, "universal"),
  // Languages
  GERMAN(Language.GERMAN, 1, 9, "german"),
  THAI(Language.THAI, 1, 23, "thai"),
  CHINESE(Language.CHINESE, 1, 10, "chinese"),
  /**
   * The plain SPANISH constant carries the code "spanishMex"; the code "spanish" belongs to
   * SPANISH_SPAIN further down.
   */
  SPANISH(Language.SPANISH, 1, 8, "spanishMex"),
  JAPANESE(Language.JAPANESE, 1, 15, "japanese"),
  KOREAN(Language.KOREAN, 1, 19, "korean"),
  BURMESE(Language.BURMESE, 1, 14, "burmese"),
  ENGLISH(Language.ENGLISH, 1, 14, "english"),
  RUSSIAN(Language.RUSSIAN, 1, 14, "russian"),
  KHMER(Language.KHMER, 1, 12, "khmer"),
  TURKISH(Language.TURKISH, 1, 13, "turkish"),
  VIETNAMESE(Language.VIETNAMESE, 1, 11, "vietnamese"),
  FRENCH(Language.FRENCH, 1, 15, "french"),
  TAGALOG(Language.TAGALOG, 1, 13, "tagalog"),
  ITALIAN(Language.ITALIAN, 1, 5, "italian"),
  PORTUGUESE(Language.PORTUGUESE, 1, 4, "portuguese"),
  BRAZILIANPORTUGUESE(Language.BRAZILIAN_PORTUGUESE, 1, 5, "brazilianportuguese"),
  INDONESIAN(Language.INDONESIAN, 1, 12, "indonesian"),
  DUTCH(Language.DUTCH, 1, 5, "dutch"),
  SWEDISH(Language.SWEDISH, 1, 7, "swedish"),
  HINDI(Language.HINDI, 1, 13, "hindi"),
  ARABIC(Language.ARABIC, 1, 9, "arabic"),
  NORWEGIAN(Language.NORWEGIAN, 1, 7, "norwegian"),
  POLISH(Language.POLISH, 1, 7, "polish"),
  GREEK(Language.GREEK, 1, 6, "greek"),
  MALAY(Language.MALAY, 1, 9, "malay"),
  TAMIL(Language.TAMIL, 1, 5, "tamil"),
  BENGALI(Language.BENGALI, 1, 7, "bengali"),
  PUNJABI(Language.PUNJABI, 1, 7, "punjabi"),
  URDU(Language.URDU, 1, 10, "urdu"),
  CZECH(Language.CZECH, 1, 9, "czech"),
  BULGARIAN(Language.BULGARIAN, 1, 5, "bulgarian"),
  DANISH(Language.DANISH, 1, 5, "danish"),
  HUNGARIAN(Language.HUNGARIAN, 1, 8, "hungarian"),
  HEBREW(Language.HEBREW, 1, 7, "hebrew"),
  CANTONESE(Language.CANTONESE, 1, 11, "cantonese"),
  FINNISH(Language.FINNISH, 1, 3, "finnish"),
  SLOVAK(Language.SLOVAK, 1, 6, "slovak"),
  FARSI(Language.FARSI, 1, 6, "farsi"),
  CROATIAN(Language.CROATIAN, 1, 8, "croatian"),
  AFRIKAANS(Language.AFRIKAANS, 1, 3, "afrikaans"),
  SWAHILI(Language.SWAHILI, 1, 4, "swahili"),
  UKRAINIAN(Language.UKRAINIAN, 1, 2, "ukrainian"),
  MONGOLIAN(Language.MONGOLIAN, 1, 5, "mongolian"),
  SPANISH_SPAIN(Language.SPANISH_SPAIN, 1, 4, "spanish"),
  ROMANIAN(Language.ROMANIAN, 1, 2, "romanian"),
  SERBIAN(Language.SERBIAN, 1, 6, "serbian"),
  LITHUANIAN(Language.LITHUANIAN, 1, 3, "lithuanian"),
  KANNADA(Language.KANNADA, 1, 2, "kannada"),
  NEPALI(Language.NEPALI, 1, 5, "nepali"),
  HOKKIEN(Language.HOKKIEN, 1, 3, "hokkien"),
  LAO(Language.LAO, 1, 3, "lao"),
  ESTONIAN(Language.ESTONIAN, 1, 4, "estonian");

  private Language language;
  private long schemaVersion;
  private String code;
  private long contentVersion;

  /**
   * Arguments run language, schema version, content version, code, which differs from the field
   * order; in GERMAN(..., 1, 9, "german") the schema version is 1 and the content version is 9.
   */
  LanguageOption(Language language, long schemaVersion, long contentVersion, String code) {
    this.language = language;
    this.schemaVersion = schemaVersion;
    this.code = code;
    this.contentVersion = contentVersion;
  }

  public long getContentVersion() {
    return contentVersion;
  }

  public Language getLanguage() {
    return language;
  }

  /**
   * The result is language.getLanguageCode() followed by ".realm"; the code field of this constant
   * plays no part.
   */
  public String getRealmFileName() {
    return String.format("%s.realm", language.getLanguageCode());
  }

  public long getSchemaVersion() {
    return schemaVersion;
  }

  /**
   * Compares by identity and returns the first match; a null or unlisted language gives null, so
   * callers must check the result before use.
   */
  public static LanguageOption findByLanguage(Language language) {
    for (LanguageOption languageOption : LanguageOption.values()) {
      if (languageOption.getLanguage() == language) {
        return languageOption;
      }
    }
    return null;
  }
}
