/*
 * Checks TextHelper's file-size formatting and its case- and space-insensitive text comparison.
 */
package simply.learn.logic.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TextHelperTest {

    @Test
    public void formatFileSizeUsesDecimalUnitsAndNeverShowsAThousand() {
        assertEquals("999 B", TextHelper.formatFileSize(999));
        assertEquals("1.50 MB", TextHelper.formatFileSize(1_500_000));
        // 999,950 bytes would round to 1000.00 kB at two decimals, so it is shown as 1.00 MB
        // instead.
        assertEquals("1.00 MB", TextHelper.formatFileSize(999_950));
    }

    @Test
    public void sameTextIgnoresCaseAndSurroundingSpace() {
        TextHelper helper = new TextHelper();
        // Surrounding spaces and letter case are ignored, but different letters still make the
        // texts differ.
        assertTrue(helper.isSameText(" Hello ", "hello"));
        assertFalse(helper.isSameText("Hello", "Hallo"));
    }
}
