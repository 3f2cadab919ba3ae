package simply.learn.model;

/**
 * The two language codes chosen on the language screen: the native language and the course
 * language. Both start null.
 */
public class LanguageChoice {

    private String nativeLanguage;
    private String courseLanguage;

    public String getNativeLanguage() {
        return nativeLanguage;
    }

    /**
     * No check: null or an unknown code is stored as given.
     */
    public void setNativeLanguage(String nativeLanguage) {
        this.nativeLanguage = nativeLanguage;
    }

    public String getCourseLanguage() {
        return courseLanguage;
    }

    /**
     * Same as the native code: any value, null included, is kept.
     */
    public void setCourseLanguage(String courseLanguage) {
        this.courseLanguage = courseLanguage;
    }
}
