/*
 * Emoji used in dialog texts, each stored as a Unicode code point.
 */
package simply.learn.logic.helper;

public enum Emoji {

    HAPPY(0x1F60A),
    CELEBRATING(0X1F64C);

    private int codePoint;

    Emoji(int codePoint) {
        this.codePoint = codePoint;
    }

    /**
     * Character.toChars builds a surrogate pair when the code point is above 0xFFFF.
     */
    public String asString() {
        return new String(Character.toChars(codePoint));
    }
}
