package simply.learn.model;

/**
 * One language offered in the language picker: its code, its name in the UI language and the
 * name of its flag image.
 */
public class LanguageInfo {

    private String code;
    private String name;
    private String imageName;

    /**
     * All three values are fixed here; with no setters, an entry never changes.
     */
    public LanguageInfo(String code, String name, String imageName) {
        this.code = code;
        this.name = name;
        this.imageName = imageName;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getImageName() {
        return imageName;
    }
}
