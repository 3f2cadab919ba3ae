package simply.learn.view;

import android.view.View;

import simply.learn.logic.EmailSender;

/**
 * Sends the report text with the screenshot as a support mail.
 */
class SubmitReportClickListener implements View.OnClickListener {

    final SendFeedbackFragment owner;

    SubmitReportClickListener(SendFeedbackFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The text box and screenshot are read at click time, so the latest edits go into the
        // mail.
        new EmailSender(owner.getActivity()).send(owner.editText.getText().toString(), owner.screenshotCapturer);
    }
}
