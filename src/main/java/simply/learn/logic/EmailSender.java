/*
 * Builds and starts an ACTION_SEND support email. send stores the user's text and screenshot, then
 * builds the intent in steps that each change the shared intent field. The message targets Gmail
 * when it is installed, and carries the support address, a subject, the user text followed by an
 * app and device info block, and the screenshot as a content URI.
 */
package simply.learn.logic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.util.List;
import java.util.Locale;

import simply.learn.english.R;
import simply.learn.logic.helper.LanguageHelper;
import simply.learn.logic.helper.SystemInfo;
import simply.learn.logic.logging.Toaster;

public class EmailSender {

    private Context context;
    private Intent intent;
    private String body;
    private ScreenshotHelper attachment;

    public EmailSender(Context context) {
        this.context = context;
    }

    private void launchIntent() {
        this.context.startActivity(this.intent);
    }

    /**
     * Searches the activities that can handle the intent and stops at the first Gmail entry with a
     * non-empty class name, making the intent explicit for that activity.
     */
    private void setGmailClassName() {
        String className = null;
        final List<ResolveInfo> info = context.getPackageManager().queryIntentActivities(intent, 0);

        for (ResolveInfo resolveInfo : info) {
            if (!resolveInfo.activityInfo.packageName.equals("com.google.android.gm")) {
                continue;
            }

            className = resolveInfo.activityInfo.name;

            if ((className != null) && (!className.isEmpty())) {
                break;
            }
        }

        // Without Gmail the intent stays implicit and any mail app can handle it
        if (className != null) {
            intent.setClassName("com.google.android.gm", className);
        }
    }

    private void putEmailBody() {
        String emailBody = this.context.getString(R.string.email_body);
        // Fills the email_body template with fixed app values, the course language, SDK level, OS
        // release, device name and the default locale's language and country. The argument order
        // must match the template's placeholders.
        emailBody = String.format(emailBody,
                Integer.toString(437), "4.5.3",
                "simply.learn.english", new LanguageHelper()
                        .getRealLearningCourseLanguage(context),
                Integer.toString(Build.VERSION.SDK_INT), Build.VERSION.RELEASE,
                new SystemInfo().getDeviceName(),
                Locale.getDefault().getLanguage(),
                Locale.getDefault().getCountry());

        // The user's text comes first, with three newlines separating it from the info block.
        intent.putExtra(Intent.EXTRA_TEXT, this.body + "\n\n\n" + emailBody);
    }

    private void putRecipient() {
        intent.putExtra(Intent.EXTRA_EMAIL, new String[] {this.context.getString(R.string.email)});
    }

    private void putSubject() {
        intent.putExtra(Intent.EXTRA_SUBJECT,
                this.context.getString(R.string.app_name) + " " + this.context.getString(R.string.support));
    }

    private void setMimeType() {
        intent.setType("message/rfc822");
    }

    private void attachScreenshot() {
        // The authority must match a registered FileProvider authority. The read grant lets the
        // receiving mail app open the URI.
        Uri uri = FileProvider.getUriForFile(context, "simply.learn.english.fileprovider", attachment.getScreenshotFile(context));

        Toaster.log("EmailSender: ", "Sharing uri for file " + uri);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    @SuppressLint("StringFormatInvalid")
    public void send(String emailBody, ScreenshotHelper screenshot) {
        this.body = emailBody;
        this.attachment = screenshot;

        // createIntent must come first. setMimeType must come before setGmailClassName because the
        // activity query matches against the intent's type.
        createIntent();
        setMimeType();
        setGmailClassName();
        putRecipient();
        putSubject();
        putEmailBody();
        attachScreenshot();
        launchIntent();
    }

    private void createIntent() {
        this.intent = new Intent(Intent.ACTION_SEND);
        // NEW_TASK allows starting the intent from a non-activity context.
        this.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
