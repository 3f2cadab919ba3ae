package simply.learn.model;

/**
 * One row of a phrase's word-by-word details: the word, its romanization and its translation.
 */
public class WordEntry {

    private final String word;
    private final String romanization;
    private final String translation;
    private Phrase phrase;

    public WordEntry(String word, String romanization, String translation) {
        this.word = word;
        this.romanization = romanization;
        this.translation = translation;
    }

    void setPhrase(Phrase phrase) {
        this.phrase = phrase;
    }

    public String getWord() {
        return word;
    }

    public String getRomanization() {
        return romanization;
    }

    public String getTranslation() {
        return translation;
    }
}
