/*
 * Rebuilds the in-memory phrase list from a Realm. It loads every word row for the relevant
 * languages into maps keyed by their UserProgress record, then, for each UserProgress row,
 * assembles a Phrase from the matching entries, creates its card and adds it to the shared
 * PhraseContainer. The languages and the builder are fixed in the constructor. The maps must be
 * filled before the phrase loop reads them, and initialize does the steps in that order.
 */
package simply.learn.logic.realm;

import android.content.Context;

import androidx.annotation.NonNull;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import simply.learn.language.store.LanguageEntity;
import simply.learn.language.store.LanguageEntityProxy;
import simply.learn.language.store.ProgressHolder;
import simply.learn.language.store.UserProgress;
import simply.learn.logic.AppSettings;
import simply.learn.logic.helper.CultureHelper;
import simply.learn.logic.logging.Toaster;
import simply.learn.model.CardFactory;
import simply.learn.model.Language;
import simply.learn.model.Phrase;
import simply.learn.model.PhraseBuilder;
import simply.learn.model.PhraseContainer;

/**
 * Phrase initialization
 */
public class PhraseInitializer {
    private Realm realm;

    private CardFactory cardFactory;
    private PhraseBuilder phraseBuilder;

    private Language targetLanguage;
    private Language baseLanguage;

    /**
     * Lookups use UserProgress equals and hashCode; a language that is not loaded leaves its map
     * empty, so its lookup hands null to the builder.
     */
    private Map<UserProgress, LanguageEntity> baseWords = new HashMap<>();
    private Map<UserProgress, LanguageEntity> secondaryTargetWords = new HashMap<>();
    private Map<UserProgress, LanguageEntity> targetWords = new HashMap<>();
    private Map<UserProgress, LanguageEntity> secondaryWords = new HashMap<>();
    private Map<UserProgress, LanguageEntity> extraWords = new HashMap<>();
    private Map<UserProgress, LanguageEntityProxy> translations = new HashMap<>();

    private boolean reverseMode;

    public PhraseInitializer(@NonNull Context context, Realm realm, CardFactory cardFactory,
                             AppSettings settings) {
        this.realm = realm;
        this.cardFactory = cardFactory;
        // reverseMode is read from settings.isMaleSpeaker() and handed to PhraseBuilder.
        this.reverseMode = settings.isMaleSpeaker();

        targetLanguage = settings.getLanguage();
        baseLanguage = CultureHelper.getTargetCulture(context);

        phraseBuilder = new PhraseBuilder(context, reverseMode, baseLanguage, targetLanguage);

        Toaster.log("PhraseInitializer", "currentCulture "  + baseLanguage);
    }

    public void initialize() {
        // The container is emptied first so a repeated call does not add duplicate phrases.
        PhraseContainer.getInstance().clear();
        Toaster.log("PhraseInitializer", "Cleared Phrases");

        RealmResults<UserProgress> phrases = realm.where(UserProgress.class).findAll();
        Toaster.log("PhraseInitializer", "Loaded all Phrases from Realm");

        loadWordMaps();
        Toaster.log("PhraseInitializer", "Initialized all Phrases");

        loadTranslations();
        Toaster.log("PhraseInitializer", "Initialized all Words");

        // Every UserProgress row yields exactly one phrase and one card, even when some maps have
        // no entry for it.
        for (UserProgress progress : phrases) {
            Phrase phrase = createPhrase(progress);
            cardFactory.createCard(progress, phrase);
            PhraseContainer.getInstance().add(phrase);
        }

        Toaster.log("PhraseInitializer", "All Phrases initialized");
    }

    private Phrase createPhrase(UserProgress progress) {
        return phraseBuilder.build(progress, baseWords.get(progress),
                targetWords.get(progress), secondaryWords.get(progress),
                extraWords.get(progress), secondaryTargetWords.get(progress),
                translations.get(progress));
    }

    private void loadWordMaps() {
        baseWords = loadWordMap(baseLanguage);
        targetWords = loadWordMap(targetLanguage);

        // Secondary maps load only when the base language has a transcript variant, and
        // secondaryTargetWords also needs that variant to have a male variant; extraWords depends
        // on the base language's own male variant.
        if (baseLanguage.hasTranscriptVariant()) {
            Language secondary = baseLanguage.getTranscriptVariant();
            secondaryWords = loadWordMap(secondary);

            if (secondary.hasMaleVariant())
                secondaryTargetWords = loadWordMap(secondary.getMaleVariant());
        }
        if (baseLanguage.hasMaleVariant())
            extraWords = loadWordMap(baseLanguage.getMaleVariant());
    }

    private void loadTranslations() {
        // Without a translation path the map keeps its prior contents, which are empty on a new
        // instance.
        if (targetLanguage.canTranslateTo(baseLanguage))
            translations = buildTranslationMap();
    }

    private Map<UserProgress, LanguageEntity> loadWordMap(Language language) {
        // The cast is unchecked; it holds because queryWords only returns LanguageEntity rows.
        return (Map<UserProgress, LanguageEntity>) indexByKey(queryWords(language));
    }

    private Map<UserProgress, LanguageEntityProxy> buildTranslationMap() {
        return (Map<UserProgress, LanguageEntityProxy>) indexByKey(queryTranslations(baseLanguage, targetLanguage));
    }

    private Map<UserProgress, ? extends ProgressHolder> indexByKey(List<? extends ProgressHolder> words) {
        Map<UserProgress, ProgressHolder> result = new HashMap<>();
        // If two rows share a progress record, the later one overwrites the earlier, so each key
        // holds one entry.
        for (ProgressHolder word : words) {
            result.put(word.getProgressRecord(), word);
        }
        return result;
    }

    private RealmResults<LanguageEntityProxy> queryTranslations(Language originalLanguage, Language translatedLanguage) {
        RealmQuery<LanguageEntityProxy> query = realm.where(LanguageEntityProxy.class);
        // The base language is the original side and the target language the translated side of
        // each proxy row.
        query.equalTo("originalLangCode", originalLanguage.getLanguageCode());
        query.equalTo("translatedLangCode", translatedLanguage.getLanguageCode());
        return query.findAll();
    }

    private RealmResults<? extends ProgressHolder> queryWords(Language language) {
        RealmQuery<LanguageEntity> query = realm.where(LanguageEntity.class);
        query.equalTo("langCode", language.getLanguageCode());
        return query.findAll();
    }
}
