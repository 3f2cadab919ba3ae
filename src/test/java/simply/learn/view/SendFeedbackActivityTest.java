/*
 * Tests the feedback screen, which is opened with an intent carrying a "faqs" parcelable list. The
 * report test writes a screenshot file first and then checks that submitting builds an ACTION_SEND
 * mail intent. That intent carries the typed text and a FileProvider URI to the screenshot. The
 * FAQ test swaps to the second pager page and counts the groups in its list.
 */
package simply.learn.view;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;
import java.util.ArrayList;

import simply.learn.TestCourse;
import simply.learn.english.R;
import simply.learn.logic.ScreenshotHelper;
import simply.learn.model.Faq;

@RunWith(RobolectricTestRunner.class)
public class SendFeedbackActivityTest {

    @Before
    public void setUp() {
        // Writes the course data before each test, since both tests open the feedback screen.
        TestCourse.write(RuntimeEnvironment.getApplication());
    }

    /**
     * Builds and fully sets up the activity with the given FAQ list, then idles the main looper so
     * posted work is done before the test reads views.
     */
    private SendFeedbackActivity open(ArrayList<Faq> faqs) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendFeedbackActivity.class);
        intent.putParcelableArrayListExtra("faqs", faqs);
        SendFeedbackActivity activity = Robolectric.buildActivity(SendFeedbackActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    @Test
    public void reportSendsMailWithTextAndScreenshot() throws Exception {
        ScreenshotHelper screenshots = new ScreenshotHelper();
        // The screenshot must exist before the activity opens for the attachment check below to
        // hold. try-with-resources closes the stream so the PNG is fully written.
        try (FileOutputStream out = new FileOutputStream(
                screenshots.getScreenshotFile(RuntimeEnvironment.getApplication()))) {
            // A 4x4 bitmap is enough; only the file's name and location are checked, not its
            // content.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        SendFeedbackActivity activity = open(new ArrayList<Faq>());
        Button submit = activity.findViewById(R.id.submit_report_button);
        // Submit starts disabled while the text field is empty and turns enabled once text is set,
        // with no idle in between.
        assertFalse(submit.isEnabled());

        ((EditText) activity.findViewById(R.id.send_feedback_edittext)).setText("Sound does not play");
        assertTrue(submit.isEnabled());
        submit.performClick();

        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // startsWith allows more text after the user's words in the mail body.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("Sound does not play"));
        Uri attachment = mail.getParcelableExtra(Intent.EXTRA_STREAM);
        // The attachment must go through the app's file provider authority rather than a plain
        // file URI.
        assertEquals("simply.learn.english.fileprovider", attachment.getAuthority());
        assertTrue(attachment.getPath().endsWith("screenshot.png"));
    }

    @Test
    public void faqTabListsTheGivenFaqs() {
        ArrayList<Faq> faqs = new ArrayList<>();
        faqs.add(new Faq("How do I play sound?", "Tap the phrase."));
        faqs.add(new Faq("Can I learn offline?", "Yes."));
        SendFeedbackActivity activity = open(faqs);

        ((ViewPager) activity.findViewById(R.id.send_feedback_pager)).setCurrentItem(1);
        shadowOf(getMainLooper()).idle();

        ExpandableListView list = activity.findViewById(R.id.faq_list);
        // Two FAQs given means two groups, one per question.
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
    }
}
