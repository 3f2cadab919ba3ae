package simply.learn.model;

import android.content.Context;

import java.util.Collections;

import simply.learn.language.store.LanguageEntity;
import simply.learn.language.store.LanguageEntityProxy;
import simply.learn.language.store.UserProgress;
import simply.learn.logic.audio.SoundFileLoader;

/**
 * Builds a Phrase from one stored progress row and the texts found for it. The base language is
 * the course being learned, the target language the user's own; PhraseInitializer has already
 * picked the texts by language.
 */
public class PhraseBuilder {

    private final Context context;
    private final boolean maleSpeaker;

    public PhraseBuilder(Context context, boolean maleSpeaker, Language baseLanguage, Language targetLanguage) {
        this.context = context;
        this.maleSpeaker = maleSpeaker;
    }

    /**
     * Any text may be null; a missing translated text falls back to the course text. The male
     * variants are used when the male speaker is chosen and they exist. The card is not made here.
     */
    public Phrase build(UserProgress progress, LanguageEntity baseWord, LanguageEntity targetWord,
                        LanguageEntity transcriptWord, LanguageEntity maleWord,
                        LanguageEntity maleTranscriptWord, LanguageEntityProxy translation) {
        // With no male text the base text is used even for the male speaker; a missing translation
        // also falls back to the base text, so both sides can show the same words.
        Phrase phrase = new Phrase(progress,
                maleSpeaker && maleWord != null ? maleWord : baseWord,
                targetWord != null ? targetWord : baseWord);
        // The male choice for the transcript is made apart from the text, so a male text can come
        // with the base transcript.
        LanguageEntity transcript = maleSpeaker && maleTranscriptWord != null ? maleTranscriptWord : transcriptWord;
        if (transcript != null) {
            phrase.setTranscriptFrom(transcript);
        }
        // Id and category come from the progress row, not from the texts.
        phrase.setId(progress.getId());
        phrase.setCategory(LessonCategory.findById(progress.getCategoryId()));
        // The speaker choice also picks the sound file.
        phrase.setSoundFilePath(new SoundFileLoader(progress, context, maleSpeaker).getSoundFilePath());
        // The writers store the favourite in "finished" and the quiz failure in "passed".
        phrase.setFavorite(progress.isFinishedValue());
        phrase.setFailedInQuiz(progress.isPassedValue());
        phrase.setQuizCount(progress.getAttemptCount());
        // Without a translation entity no word list is set.
        if (translation != null) {
            // Built after the transcript step, so the entry carries the transcript chosen above.
            phrase.setWords(Collections.singletonList(
                    new WordEntry(phrase.getText(), phrase.getTranscript(), translation.getDisplayName())));
        }
        return phrase;
    }
}
