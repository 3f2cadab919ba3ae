package simply.learn.model;

/**
 * The two language codes chosen on the language screen: phrase is the native language,
 * translation the course language. Both start null.
 */
public class TextPair {

    private String phrase;
    private String translation;

    public String getPhrase() {
        return phrase;
    }

    public void setPhrase(String phrase) {
        this.phrase = phrase;
    }

    public String getTranslation() {
        return translation;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }
}
