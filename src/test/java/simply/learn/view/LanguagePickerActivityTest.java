/*
 * Follows the course-language choice round trip. Tapping the course language on
 * SelectLanguageActivity starts LanguagePickerActivity, and a search narrows its grid. The picked
 * item's result is then delivered back to update the selection and its label.
 */
package simply.learn.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class LanguagePickerActivityTest {

    @Test
    public void languageSearchedAndPickedReturnsToSelectionScreen() {
        SelectLanguageActivity select = Robolectric.setupActivity(SelectLanguageActivity.class);
        select.courseLanguageView.performClick();
        Intent pickerIntent = shadowOf(select).getNextStartedActivity();
        assertEquals(LanguagePickerActivity.class.getName(), pickerIntent.getComponent().getClassName());

        LanguagePickerActivity picker = Robolectric.buildActivity(LanguagePickerActivity.class, pickerIntent).setup().get();
        // Passing false filters the grid without submitting the query; "germ" is expected to leave
        // a single match.
        picker.editSearch.setQuery("germ", false);
        GridView grid = picker.gridview;
        assertEquals(1, grid.getAdapter().getCount());
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);

        ShadowActivity shadowPicker = shadowOf(picker);
        assertEquals(Activity.RESULT_OK, shadowPicker.getResultCode());
        // Hands the picker's result code and intent to the selection screen, as it would receive
        // them on returning from the picker.
        shadowOf(select).receiveResult(pickerIntent, shadowPicker.getResultCode(), shadowPicker.getResultIntent());
        assertEquals("de", select.languageChoice.getCourseLanguage());
        assertEquals("German", select.courseLanguageViewText.getText().toString());
    }
}
