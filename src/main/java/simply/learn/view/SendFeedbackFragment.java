/*
 * Holds the problem-report page. onCreateView inflates and binds the layout, shows a saved
 * screenshot if one loads, and wires a text watcher and a submit listener, each given this
 * fragment.
 */
package simply.learn.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import simply.learn.logic.ScreenshotHelper;

public class SendFeedbackFragment extends Fragment {

    ImageView screenshotView;
    EditText editText;
    Button submitReportButton;

    ScreenshotHelper screenshotCapturer;

    private void bindTextWatcher() {
        editText.addTextChangedListener(new FeedbackTextWatcher(this));
    }

    private void bindSubmitButton() {
        submitReportButton.setOnClickListener(
                new SubmitReportClickListener(this));
    }

    private void setupScreenshot() {
        screenshotCapturer = new ScreenshotHelper();
        Bitmap screenshot = screenshotCapturer.loadScreenshot(getActivity());
        // With no screenshot, the image view keeps whatever the layout gave it.
        if (screenshot != null) {
            screenshotView.setImageBitmap(screenshot);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(simply.learn.english.R.layout.send_feedback_pager, container, false);
        ButterKnife.bind(this, view);
        setupScreenshot();
        bindTextWatcher();
        bindSubmitButton();
        return view;
    }

    /**
     * Enabled state and alpha change together so the button's look matches whether it can be
     * pressed.
     */
    final void setSubmitState(boolean enabled, float alpha) {
        submitReportButton.setEnabled(enabled);
        submitReportButton.setAlpha(alpha);
    }
}
