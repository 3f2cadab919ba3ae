/*
 * Catalogue of the app's languages and their spoken or written variants. Each constant carries a
 * locale, a short language code, optional links to a transcript variant and a male variant, four
 * flags (available, reviewed, romanized, translatable) and a resource package. Main entries use
 * the nine-argument constructor. Variant entries use the two- or four-argument constructors, which
 * chain down with all flags false and no package. Each variant is declared above the entry that
 * links to it, because an enum constant's arguments may only name constants declared earlier.
 */
package simply.learn.model;

import java.util.Locale;

public enum Language {

	/**
	 * Argument order is locale, language code, transcript variant, male variant, then the
	 * available, reviewed, romanized and translatable flags, then the resource package that
	 * getSimpleName derives its result from.
	 */
	UNIVERSAL(Locale.ENGLISH, Locale.ENGLISH.getLanguage(), null, null, true, false, false, true, "simply.learn.universal"),
	ENGLISH(Locale.ENGLISH, Locale.ENGLISH.getLanguage(), null, null, true, false, false, true, "simply.learn.english"),
	GERMAN(Locale.GERMAN, Locale.GERMAN.getLanguage(), null, null, true, false, true, true, "simply.learn.german"),

	/**
	 * Variant constants pass a null locale, so getLocale returns null for them. Through the
	 * shorter constructors they also get all four flags false and a null resource package.
	 */
	THAI_TRANSCRIPT_MALE(null, "thPtMale"),
	/**
	 * A variant can itself link a male variant: THAI links THAI_TRANSCRIPT, which links
	 * THAI_TRANSCRIPT_MALE, giving a two-step chain.
	 */
	THAI_TRANSCRIPT(null, "thPt", null, THAI_TRANSCRIPT_MALE),
	THAI_MALE(null, "thMale"),
	THAI(new Locale("th"), "th", THAI_TRANSCRIPT, THAI_MALE, true, true, true, true, "thai.projectThai"),

	CHINESE_PINYIN(null, "zhPt"),
	CHINESE(Locale.SIMPLIFIED_CHINESE, "zh", CHINESE_PINYIN, null, true, true, true, true, "simply.learn.chinese"),

	/**
	 * Uses the full constructor but is not available and has a null resource package, so
	 * getSimpleName returns an empty string; it is still marked translatable.
	 */
	CHINESE_TRADITIONAL(Locale.TRADITIONAL_CHINESE, "zhTw", null, null, false, false, false, true, null),

	SPANISH(new Locale("es"), "es", null, null, true, false, true, false, "simply.learn.spanishMex"),

	JAPANESE_TRANSCRIPT_MALE(null, "jaMalePt"),
	JAPANESE_TRANSCRIPT(null, "jaPt", null, JAPANESE_TRANSCRIPT_MALE),
	JAPANESE_MALE(null, "jaMale"),
	JAPANESE(Locale.JAPANESE, Locale.JAPANESE.getLanguage(), JAPANESE_TRANSCRIPT, JAPANESE_MALE, true, false, false, false, "simply.learn.japanese"),

	KOREAN_TRANSCRIPT(null, "koPt"),
	KOREAN(Locale.KOREAN, Locale.KOREAN.getLanguage(), KOREAN_TRANSCRIPT, null, true, false, false, false, "simply.learn.korean"),

	BURMESE_TRANSCRIPT(null, "myPt"),
	BURMESE(new Locale("my"), "my", BURMESE_TRANSCRIPT, null, true, false, false, true, "simply.learn.burmese"),

	RUSSIAN_TRANSCRIPT(null, "ruPt"),
	RUSSIAN(new Locale("ru"), "ru", RUSSIAN_TRANSCRIPT, null, true, false, false, false, "simply.learn.russian"),

	KHMER_TRANSCRIPT_MALE(null, "kmPtMale"),
	KHMER_TRANSCRIPT(null, "kmPt", null, KHMER_TRANSCRIPT_MALE),
	KHMER_MALE(null, "kmMale"),
	KHMER(new Locale("km"), "km", KHMER_TRANSCRIPT, KHMER_MALE, true, false, false, false, "simply.learn.khmer"),

	TURKISH(new Locale("tr"), "tr", null, null, true, false, false, true, "simply.learn.turkish"),

	VIETNAMESE_SOUTH(null, "viSouth"),
	/**
	 * The male-variant slot here holds VIETNAMESE_SOUTH, so hasMaleVariant is true for VIETNAMESE.
	 */
	VIETNAMESE(new Locale("vi"), "vi", null, VIETNAMESE_SOUTH, true, false, false, false, "simply.learn.vietnamese"),

	FRENCH(new Locale("fr"), "fr", null, null, true, false, false, false, "simply.learn.french"),
	TAGALOG(new Locale("fil"), "fil", null, null, true, false, false, false, "simply.learn.tagalog"),
	ITALIAN(new Locale("it"), "it", null, null, true, false, false, false, "simply.learn.italian"),
	DUTCH(new Locale("nl"), "nl", null, null, true, false, false, false, "simply.learn.dutch"),
	SWEDISH(new Locale("sv"), "sv", null, null, true, false, false, false, "simply.learn.swedish"),
	INDONESIAN(new Locale("in"), "in", null, null, true, false, false, false, "simply.learn.indonesian"),

	PORTUGUESE_MALE(null, "ptMale"),
	PORTUGUESE(new Locale("pt"), "pt", null, PORTUGUESE_MALE, true, false, false, false, "simply.learn.portuguese"),

	BRAZILIAN_PORTUGUESE_MALE(null, "ptbrMale"),
	BRAZILIAN_PORTUGUESE(new Locale("pt", "BR"), "ptbr", null, BRAZILIAN_PORTUGUESE_MALE, true, false, false, false, "simply.learn.brazilianportuguese"),

	ARABIC_TRANSCRIPT(null, "arPt"),
	ARABIC(new Locale("ar"), "ar", ARABIC_TRANSCRIPT, null, true, false, false, false, "simply.learn.arabic"),

	HINDI_TRANSCRIPT_MALE(null, "hiPtMale"),
	HINDI_TRANSCRIPT(null, "hiPt", null, HINDI_TRANSCRIPT_MALE),
	HINDI_MALE(null, "hiMale"),
	HINDI(new Locale("hi"), "hi", HINDI_TRANSCRIPT, HINDI_MALE, true, false, false, false, "simply.learn.hindi"),

	POLISH_MALE(null, "plMale"),
	POLISH(new Locale("pl"), "pl", null, POLISH_MALE, true, false, false, false, "simply.learn.polish"),

	NORWEGIAN(new Locale("no"), "no", null, null, true, false, false, false, "simply.learn.norwegian"),

	GREEK_TRANSCRIPT_MALE(null, "elPtMale"),
	GREEK_TRANSCRIPT(null, "elPt", null, GREEK_TRANSCRIPT_MALE),
	GREEK_MALE(null, "elMale"),
	GREEK(new Locale("el"), "el", GREEK_TRANSCRIPT, GREEK_MALE, true, false, false, false, "simply.learn.greek"),

	MALAY(new Locale("ms"), "ms", null, null, true, false, false, false, "simply.learn.malay"),

	TAMIL_TRANSCRIPT(null, "taPt"),
	TAMIL(new Locale("ta"), "ta", TAMIL_TRANSCRIPT, null, true, false, false, false, "simply.learn.tamil"),

	BENGALI_TRANSCRIPT(null, "bnPt"),
	BENGALI(new Locale("bn"), "bn", BENGALI_TRANSCRIPT, null, true, false, false, false, "simply.learn.bengali"),

	PUNJABI_TRANSCRIPT(null, "paPt"),
	PUNJABI(new Locale("pa"), "pa", PUNJABI_TRANSCRIPT, null, true, false, false, false, "simply.learn.punjabi"),

	URDU_TRANSCRIPT(null, "urPt"),
	URDU(new Locale("ur"), "ur", URDU_TRANSCRIPT, null, true, false, false, false, "simply.learn.urdu"),

	CZECH_MALE(null, "csMale"),
	CZECH(new Locale("cs"), "cs", null, CZECH_MALE, true, false, false, false, "simply.learn.czech"),

	BULGARIAN_TRANSCRIPT_MALE(null, "bgPtMale"),
	BULGARIAN_TRANSCRIPT(null, "bgPt", null, BULGARIAN_TRANSCRIPT_MALE),
	BULGARIAN_MALE(null, "bgMale"),
	BULGARIAN(new Locale("bg"), "bg", BULGARIAN_TRANSCRIPT, BULGARIAN_MALE, true, false, false, false, "simply.learn.bulgarian"),

	DANISH(new Locale("da"), "da", null, null, true, false, false, false, "simply.learn.danish"),
	HUNGARIAN(new Locale("hu"), "hu", null, null, true, false, false, false, "simply.learn.hungarian"),

	HEBREW_TRANSCRIPT(null, "iwPt"),
	HEBREW(new Locale("iw"), "iw", HEBREW_TRANSCRIPT, null, true, false, false, false, "simply.learn.hebrew"),

	CANTONESE_TRANSCRIPT_WRITING(null, "zhhkWritingPt"),
	CANTONESE_TRANSCRIPT(null, "zhhkPt", null, CANTONESE_TRANSCRIPT_WRITING),
	CANTONESE_WRITING(null, "zhhkWriting"),
	/**
	 * Here the male-variant slot holds CANTONESE_WRITING, and the transcript's own male slot holds
	 * CANTONESE_TRANSCRIPT_WRITING. As a result, hasMaleVariant reports these writing variants.
	 */
	CANTONESE(new Locale("zh", "HK"), "zhhk", CANTONESE_TRANSCRIPT, CANTONESE_WRITING, true, false, false, false, "simply.learn.cantonese"),

	FINNISH(new Locale("fi"), "fi", null, null, true, false, false, false, "simply.learn.finnish"),

	SLOVAK_MALE(null, "skMale"),
	SLOVAK(new Locale("sk"), "sk", null, SLOVAK_MALE, true, false, false, false, "simply.learn.slovak"),

	FARSI_TRANSCRIPT(null, "faPt"),
	FARSI(new Locale("fa"), "fa", FARSI_TRANSCRIPT, null, true, false, false, false, "simply.learn.farsi"),

	CROATIAN_MALE(null, "hrMale"),
	CROATIAN(new Locale("hr"), "hr", null, CROATIAN_MALE, true, false, false, false, "simply.learn.croatian"),

	AFRIKAANS(new Locale("af"), "af", null, null, true, false, false, false, "simply.learn.afrikaans"),
	SWAHILI(new Locale("sw"), "sw", null, null, true, false, false, false, "simply.learn.swahili"),

	UKRAINIAN_TRANSCRIPT_MALE(null, "ukPtMale"),
	UKRAINIAN_TRANSCRIPT(null, "ukPt", null, UKRAINIAN_TRANSCRIPT_MALE),
	UKRAINIAN_MALE(null, "ukMale"),
	UKRAINIAN(new Locale("uk"), "uk", UKRAINIAN_TRANSCRIPT, UKRAINIAN_MALE, true, false, false, false, "simply.learn.ukrainian"),

	MONGOLIAN_TRANSCRIPT(null, "mnPt"),
	MONGOLIAN(new Locale("mn"), "mn", MONGOLIAN_TRANSCRIPT, null, true, false, false, false, "simply.learn.mongolian"),

	SPANISH_SPAIN_MALE(null, "espMale"),
	SPANISH_SPAIN(new Locale("es", "ES"), "esp", null, SPANISH_SPAIN_MALE, true, false, false, false, "simply.learn.spanish"),

	ROMANIAN_MALE(null, "rmMale"),
	ROMANIAN(new Locale("rm"), "rm", null, ROMANIAN_MALE, true, false, false, false, "simply.learn.romanian"),

	SERBIAN_MALE(null, "srMale"),
	SERBIAN(new Locale("sr"), "sr", null, SERBIAN_MALE, true, false, false, false, "simply.learn.serbian"),

	LITHUANIAN_MALE(null, "ltMale"),
	LITHUANIAN(new Locale("lt"), "lt", null, LITHUANIAN_MALE, true, false, false, false, "simply.learn.lithuanian"),

	KANNADA_TRANSCRIPT(null, "knPt"),
	KANNADA(new Locale("kn"), "kn", KANNADA_TRANSCRIPT, null, true, false, false, false, "simply.learn.kannada"),

	NEPALI_TRANSCRIPT_MALE(null, "nePtMale"),
	NEPALI_TRANSCRIPT(null, "nePt", null, NEPALI_TRANSCRIPT_MALE),
	NEPALI_MALE(null, "neMale"),
	NEPALI(new Locale("ne"), "ne", NEPALI_TRANSCRIPT, NEPALI_MALE, true, false, false, false, "simply.learn.nepali"),

	HOKKIEN_TRANSCRIPT(null, "zhkkPt"),
	HOKKIEN(new Locale("zhkk"), "zhkk", HOKKIEN_TRANSCRIPT, null, true, false, false, false, "simply.learn.hokkien"),

	LAO_TRANSCRIPT(null, "loPt"),
	LAO(new Locale("lo"), "lo", LAO_TRANSCRIPT, null, true, false, false, false, "simply.learn.lao"),

	ESTONIAN(new Locale("et"), "et", null, null, true, false, false, false, "simply.learn.estonian");

	/**
	 * Null for every variant constant.
	 */
	private Locale locale;
	/**
	 * UNIVERSAL and ENGLISH both take their code from Locale.ENGLISH, so a lookup by code alone
	 * cannot tell them apart.
	 */
	private String languageCode;
	/**
	 * False for CHINESE_TRADITIONAL and for every variant constant; true for all other entries in
	 * the table.
	 */
	private boolean available;
	/**
	 * Read on the target side of canTranslateTo; in this table only THAI and CHINESE set it.
	 */
	private boolean reviewed;
	/**
	 * In this table only GERMAN, THAI, CHINESE and SPANISH set it.
	 */
	private boolean romanized;
	/**
	 * Read on the source side of canTranslateTo.
	 */
	private boolean translatable;

	/**
	 * Another constant or null; hasTranscriptVariant tests it for null.
	 */
	private Language transcriptVariant;
	/**
	 * Another constant or null; hasMaleVariant tests it for null, and some entries put a non-male
	 * variant here.
	 */
	private Language maleVariant;

	/**
	 * Dotted package name; null for variants and for CHINESE_TRADITIONAL.
	 */
	private String resourcePackage;

	/**
	 * Delegates with no links, and that constructor in turn delegates to the full one with all
	 * flags false and a null package.
	 */
	Language(Locale locale, String languageCode) {
		this(locale, languageCode, null, null);
	}

	public boolean isReviewed() {
		return reviewed;
	}

	public boolean isAvailable() {
		return available;
	}

	/**
	 * Both sides must agree: this language must be translatable and the target must be reviewed.
	 * For example, GERMAN.canTranslateTo(THAI) is true, while THAI.canTranslateTo(GERMAN) is false
	 * because GERMAN is not reviewed.
	 */
	public boolean canTranslateTo(Language language) {
		return translatable && language.reviewed;
	}

	public String getLanguageCode() {
		return languageCode;
	}

	public Locale getLocale() {
		return locale;
	}

	/**
	 * Returns the part of the resource package after its last dot, so simply.learn.german gives
	 * german. A null package returns an empty string before the special cases are checked.
	 */
	public String getSimpleName() {
		if (resourcePackage == null) {
			return "";
		}

		// Without this case, the last segment of thai.projectThai would give projectThai.
		if (this == THAI) {
			return "thai";
		}

		// UNIVERSAL would otherwise give universal; this case names it english, the same as
		// ENGLISH.
		if (this == UNIVERSAL) {
			return "english";
		}

		int pos = resourcePackage.lastIndexOf('.');
		// A package with no dot (pos -1) or a leading dot (pos 0) yields an empty string rather
		// than a substring.
		if (pos > 0) {
			return resourcePackage.substring(pos + 1);
		} else {
			return "";
		}
	}

	public Language getMaleVariant() {
		return maleVariant;
	}

	public Language getTranscriptVariant() {
		return transcriptVariant;
	}

	public boolean isRomanized() {
		return romanized;
	}

	public boolean hasMaleVariant() {
		return maleVariant != null;
	}

	public boolean hasTranscriptVariant() {
		return transcriptVariant != null;
	}

	/**
	 * Link-only constructor: all flags false and a null package.
	 */
	Language(Locale locale, String languageCode, Language transcriptVariant, Language maleVariant) {
		this(locale, languageCode, transcriptVariant, maleVariant, false, false, false, false, null);
	}

	public String getResourcePackage() {
		return resourcePackage;
	}

	/**
	 * Full constructor; it is the only one that sets flags and a package.
	 */
	Language(Locale locale, String languageCode,
			 Language transcriptVariant, Language maleVariant,
			 boolean available, boolean reviewed, boolean romanized, boolean translatable, String resourcePackage) {
		this.locale = locale;
		this.languageCode = languageCode;
		this.transcriptVariant = transcriptVariant;
		this.maleVariant = maleVariant;
		this.available = available;
		this.reviewed = reviewed;
		this.romanized = romanized;
		this.translatable = translatable;
		this.resourcePackage = resourcePackage;
	}

}
