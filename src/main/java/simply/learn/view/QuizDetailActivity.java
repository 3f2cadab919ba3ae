/*
 * Runs a multiple-choice quiz for one category on a screen with numbered answer buttons and
 * blocks. A QuizHandler holds the questions and scores. showQuestion reads the current phrase and
 * counts from it, refreshes the labels and progress, and gives each answer button either a correct
 * or a wrong-answer listener. onAnswerChosen freezes the screen and routes answer-button taps to
 * the frame listener, so the next tap anywhere moves to the next question. Results, badge unlocks,
 * sharing and promotion flow back through the QuizView and PromoCallback methods.
 */
package simply.learn.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import simply.learn.english.R;
import simply.learn.logic.AppRestarter;
import simply.learn.logic.PromoCallback;
import simply.learn.logic.PromoStarter;
import simply.learn.logic.QuizHandler;
import simply.learn.logic.RemoteConfigManager;
import simply.learn.logic.SoundPlayer;
import simply.learn.logic.analytics.Tracker;
import simply.learn.logic.analytics.TrackerProvider;
import simply.learn.logic.helper.AssetHelper;
import simply.learn.logic.helper.DialogHelper;
import simply.learn.logic.logging.Toaster;
import simply.learn.logic.realm.QuizStats;
import simply.learn.model.Badge;
import simply.learn.model.Category;
import simply.learn.model.Phrase;
import simply.learn.model.PhraseContainer;

public class QuizDetailActivity extends CustomActionBarActivity implements QuizView, TrackerProvider, DialogInterface.OnDismissListener, PromoCallback {

    SoundPlayer soundPlayer;
    QuizHandler quizController;
    Phrase currentQuestion;
    View quizFrame;
    View innerScrollView;
    private int goodScore;
    private int answeredCount;
    private int maxQuestions;
    private Category category;
    /**
     * Points at this activity; used as the Context for toasts, colors, typefaces and dialogs.
     */
    private Context context = this;
    private final String TAG = "QuizDetailActivity: ";
    private List<Phrase> answerOptions;
    /**
     * Read from the quiz switch setting; when true, the sound button is hidden.
     */
    private boolean languagePref;
    /**
     * setupAnswerButton sets this, and the style and listener helpers act on it, so those calls
     * must follow setupAnswerButton for the same index.
     */
    private AppCompatRadioButton currentButton;
    private View currentBlock;
    /**
     * Counts the questions shown through restartQuiz in this activity; it is only logged.
     */
    private int playCount = 0;
    /**
     * True between an answer and the tap that advances; the frozen-screen listener acts only while
     * it is set.
     */
    private boolean frozen;
    private View.OnClickListener screenClickListener;
    private ActionBar actionBar;

    private void setupSoundButton() {
        Button button = findViewById(R.id.buttonSound);
        // The sound button works only when the quiz switch is off; otherwise it is removed from
        // view.
        if (!languagePref) {
            button.setOnClickListener(new QuizDetailClickListener(this));
        } else {
            button.setVisibility(View.GONE);
        }
    }

    /**
     * Advances the controller first so showQuestion reads the new question and counts.
     */
    final void restartQuiz() {
        quizController.nextQuestion();
        showQuestion();
        playCount++;
        Toaster.log(TAG, "You have to play quiz " + playCount + " times");
    }

    final void showCorrectToast() {
        Toast.makeText(context, getString(R.string.correctAnswer), Toast.LENGTH_SHORT).show();
    }

    /**
     * Fills the current button with option i. The listener choice compares display text, whereas
     * findCorrectIndex matches by id.
     */
    private void processAnswer(int i) {
        Phrase answer = answerOptions.get(i);
        applyAnswerStyle(answer);
        String questionText = getAnswerText(currentQuestion);
        String answerText = getAnswerText(answer);
        // An option with the same text as the correct answer also counts as correct
        if (questionText != null && questionText.equals(answerText)) {
            setCorrectClickListener();
        } else {
            setWrongAnswerListener(i);
        }
    }

    private List<AppCompatRadioButton> getAnswerButtons() {
        List<AppCompatRadioButton> answerButtons = new ArrayList<>();
        // Loops up to the handler's last question count, not the size of the option list.
        for (int i = 0; i < QuizHandler.getLastQuestionCount(); i++) {
            answerButtons.add(getAnswerButton(i));
        }
        return answerButtons;
    }

    private View getCorrectBlock() {
        return getBlockView(findCorrectIndex());
    }

    private AppCompatRadioButton getCorrectButton() {
        int correctAnswerIndex = findCorrectIndex();
        Toaster.log(TAG, "correctAnswerIndex: " + correctAnswerIndex);
        return getAnswerButton(correctAnswerIndex);
    }

    /**
     * Returns the position, among the first getLastQuestionCount options, whose id equals the
     * question's id. With no match it throws, so every option list must contain the question
     * itself. Example: question id 42 with option ids 7, 42 and 13 gives 1, which maps to answer2.
     */
    private int findCorrectIndex() {
        int id = currentQuestion.getId();
        for (int i = 0; i < QuizHandler.getLastQuestionCount(); i++) {
            Phrase option = answerOptions.get(i);
            if (id == option.getId()) {
                return i;
            }
        }
        throw new IllegalStateException("Found no correct answer for question with id " + id);
    }

    private void setupAnswers() {
        answerOptions = quizController.getAnswerOptions();
        // Computed once before the loop; it also throws early if the options lack the question.
        int correctAnswerIndex = findCorrectIndex();
        for (int i = 0; i < answerOptions.size(); i++) {
            // Must come first, because the style and listener calls below act on the button it
            // selects.
            setupAnswerButton(i);
            if (i == correctAnswerIndex) {
                // The correct slot shows the question's own answer text.
                applyAnswerStyle(currentQuestion);
                setCorrectClickListener();
            } else {
                processAnswer(i);
            }
        }
    }

    private void setCorrectClickListener() {
        currentButton.setOnClickListener(new QuizDetailNextClickListener(this));
    }

    private void setupFrameClicks() {
        // Both the outer frame and the centre layout advance the quiz on tap, so a tap on either
        // area counts.
        quizFrame.setOnClickListener(screenClickListener);
        innerScrollView.setOnClickListener(screenClickListener);
    }

    private void updateQuizUi() {
        TextView questionLabel = findViewById(R.id.question);
        questionLabel.setText(getQuestionText());
        questionLabel.setTextSize(appSettings.getTextSize());

        TextView goodScoreLabel = findViewById(R.id.good_score);
        String success = String.format("%d", goodScore);
        goodScoreLabel.setText(success);

        TextView badScoreLabel = findViewById(R.id.bad_score);
        // The wrong count is derived: for example, 7 answered with 5 correct shows 2.
        String fail = String.format("%d", answeredCount - goodScore);
        badScoreLabel.setText(fail);

        ProgressBar progressBar = findViewById(R.id.quiz_progress_bar);
        progressBar.setMax(maxQuestions);
        // Shows the question in progress, one past those answered: with 0 answered and 10
        // questions, the bar reads 1 of 10.
        progressBar.setProgress(answeredCount + 1);
    }

    @Override
    public void onPromoSkipped() {
        finish();
    }

    @Override
    public void onResultClosed() {
        // Closing the result dialog leads into the promotion; the promo skip callback then ends
        // the screen.
        new PromoStarter(this, this).startPromotion();
    }

    @Override
    public void onAnswerChosen() {
        // Answer buttons now share the frame listener, so tapping an answer again advances like
        // tapping the screen instead of re-running its answer listener.
        frozen = true;
        for (Button answerButton : getAnswerButtons()) {
            answerButton.setOnClickListener(screenClickListener);
        }
    }

    @Override
    public Tracker getTracker() {
        return tracker;
    }

    public void showQuestion() {
        currentQuestion = quizController.getCurrentPhrase();
        goodScore = quizController.getCorrectCount();
        answeredCount = quizController.getAnsweredCount();

        setupSoundButton();

        updateQuizUi();
        setupAnswers();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any returning activity result ends the quiz screen, whatever the request or result code.
        finish();
    }


    @Override
    public void onBackPressed() {
        Toaster.log(TAG, "onBackPressed: soundPlayer release");
        // Releases audio before leaving via back; onDestroy also releases it when the player
        // exists.
        soundPlayer.release();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the app needs restarting, the rest of setup is skipped, so fields such as
        // soundPlayer and quizController stay null.
        if (AppRestarter.restartIfUninitialized(this)) {
            return;
        }
        setContentView(R.layout.quiz);
        setupActionBar("SHOW_TITLE");

        ButterKnife.bind(this);
        screenClickListener = new ScreenFrozenClickListener();
        QuizStats quizStats = new QuizStats(realm);

        soundPlayer = new SoundPlayer(context);

        Intent intent = getIntent();
        // The category extra must be present, since its localized name is read right away.
        category = (Category) intent.getSerializableExtra("CATEGORY");
        setTitle(category.getLocalizedName(context));
        // Defaults to 10 questions when the extra is missing.
        maxQuestions = intent.getIntExtra("maxQuestions", 10);
        languagePref = appSettings.isQuizSwitchOn();
        Toaster.log(TAG, "quizLanguagePref " + languagePref);
        quizController = new QuizHandler(this, this, this, quizStats, realm,
            category, maxQuestions, PhraseContainer.getInstance());

        // Shows the first question, because restartQuiz advances the fresh handler before drawing.
        restartQuiz();
        setupFrameClicks();

        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);

    }

    @Override
    public void onDestroy() {
        if (soundPlayer != null) {
            Toaster.log(TAG, "onDestroy: soundPlayer release");
            soundPlayer.release();
        }
        super.onDestroy();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (tracker != null) {
            tracker.trackCategoryScreen(getLocalClassName(), category);
        }
    }

    public void uncheckAnswerButtons() {
        for (AppCompatRadioButton b : getAnswerButtons()) {
            b.setChecked(false);
        }
    }

    @SuppressLint("RestrictedApi")
    private void setupAnswerButton(int i) {
        currentButton = getAnswerButton(i);
        currentButton.setTextSize(appSettings.getTextSize());
        // Every slot starts each question with the same teal text and tint on a white block.
        currentButton.setTextColor(resolveColor(R.color.teal500));
        currentButton.setSupportButtonTintList(ContextCompat.getColorStateList(context, R.color.teal500));

        currentBlock = getBlockView(i);
        currentBlock.setBackgroundColor(resolveColor(android.R.color.white));
    }

    private void applyAnswerStyle(Phrase answer) {
        Typeface myTypeface = new AssetHelper().loadTypeface(context);
        currentButton.setTypeface(myTypeface);
        currentButton.setText(getAnswerText(answer));
    }

    private View getBlockView(int i) {
        return findAnswerView(i, View.class, "_block");
    }

    private AppCompatRadioButton getAnswerButton(int i) {
        return findAnswerView(i, AppCompatRadioButton.class, "");
    }

    private String getAnswerText(Phrase answer) {
        return appSettings.getPhraseText(answer, true);
    }

    @Override
    public boolean unlockQuizMasterBadge() {
        // Leaves the screen only when the badge unlock reports success; the returned flag tells
        // the caller whether that happened.
        if (Badge.QUIZ_MASTER.unlockFromProfile(context, this, this)) {
            finish();
            return true;
        }
        return false;
    }

    @Override
    @SuppressLint("StringFormatInvalid")
    public void shareResult() {
        // The format arguments are the correct count, total questions, category name and app name;
        // for example 8 and 10 fill the first two.
        publisher.setMessage(String.format(getString(R.string.share_quiz_result_message), quizController.getCorrectCount(), maxQuestions,
            category.getLocalizedName(context), getString(R.string.app_name)));
    }

    @Override
    public void showResult(String results) {
        DialogHelper.quizFinishedDialog(context, results, this).show();
    }

    private void setWrongAnswerListener(final int index) {
        // Passes the correct slot's button and block alongside the chosen slot's, looked up now
        // during setup.
        currentButton.setOnClickListener(new ChoiceColorListener(context, this, getCorrectButton(), getAnswerButton(index), getCorrectBlock(), getBlockView(index)));
    }

    @Override
    public RemoteConfigManager getPromoConfig() {
        return remoteConfig;
    }

    // Answer views are looked up by resource name: answer1, answer1_block, answer2, ...
    private <T extends View> T findAnswerView(int i, Class<T> viewClass, String suffix) {
        // The index is zero-based while the names start at 1: i = 2 gives answer3 or
        // answer3_block.
        return viewClass.cast(findViewById(getResources().getIdentifier("answer" + (i + 1) + suffix, "id", getPackageName())));
    }

    private int resolveColor(int resourceId) {
        return ContextCompat.getColor(context, resourceId);
    }

    private String getQuestionText() {
        return appSettings.getQuestionPhraseText(currentQuestion, true);
    }


    private class ScreenFrozenClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Toaster.log(TAG, "Screen frozen: " + frozen);
            // Advances only after an answer, while the quiz is still running and the last answer
            // was not marked wrong; otherwise the tap is ignored and the screen stays frozen.
            if (frozen && !quizController.isFinished() && !quizController.answerWrong()) {
                uncheckAnswerButtons();
                restartQuiz();
                // Cleared after restartQuiz, so taps before the next answer do nothing.
                frozen = false;
            }
        }
    }
}
