package simply.learn.config;

import simply.learn.Settings;
import simply.learn.language.LanguageOption;

/**
 * Holds the course's Realm option for the language the settings name.
 */
public class AppConfig {

    private final LanguageOption languageOption;

    private AppConfig(LanguageOption languageOption) {
        this.languageOption = languageOption;
    }

    /**
     * The option is looked up once, here; a later AppConfig is needed to pick up another language.
     */
    public static AppConfig load(Settings settings) {
        return new AppConfig(LanguageOption.findByLanguage(settings.getLanguage()));
    }

    public LanguageOption getLanguageOption() {
        return languageOption;
    }
}
