package simply.learn.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables the submit button while the report has text, and fades it while it is empty.
 */
class FeedbackTextWatcher implements TextWatcher {

    final SendFeedbackFragment owner;

    FeedbackTextWatcher(SendFeedbackFragment owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean hasText = s.toString().trim().length() > 0;
        owner.setSubmitState(hasText, hasText ? 1f : 0.5f);
    }
}
