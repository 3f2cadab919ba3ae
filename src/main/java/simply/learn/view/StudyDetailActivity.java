package simply.learn.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import simply.learn.english.R;
import simply.learn.logic.AppRestarter;
import simply.learn.logic.CardScheduler;
import simply.learn.logic.ScreenshotHelper;
import simply.learn.logic.SoundPlayer;
import simply.learn.logic.helper.AssetHelper;
import simply.learn.logic.helper.DialogHelper;
import simply.learn.model.Badge;
import simply.learn.model.Card;
import simply.learn.model.Faq;
import simply.learn.model.LearningTrack;
import simply.learn.model.PhraseContainer;
import simply.learn.model.QualityRating;

/**
 * Flash cards of one learning track (intent extra "TRACK"): shows each due card's question, then
 * its answer, and schedules the card's next review from the user's rating. When no card is due,
 * the empty state with the reminder card is shown.
 */
public class StudyDetailActivity extends CustomActionBarActivity {

    SoundPlayer soundPlayer;
    /** The card on screen; its phrase gives the answer text and sound. */
    Card currentCard;
    View answerLayout;
    TextView answer;
    View soundButtonAnswer;
    View showAnswerButton;
    View easeButtonsLayout;
    private TextView question;
    private LearningTrack track;
    private List<Card> cards = new ArrayList<>();
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Opened from a notification the phrases may not be loaded yet.
        if (AppRestarter.restartIfUninitialized(this)) {
            // Nothing below runs then, so the track, views and sound player stay unset; onResume
            // and onDestroy check for null because of this.
            return;
        }
        setContentView(R.layout.study_detail);
        setupActionBar("SHOW_TITLE");

        // The intent must carry the track, since getTitle is called on it at once.
        track = (LearningTrack) getIntent().getSerializableExtra("TRACK");
        setTitle(track.getTitle(this));
        soundPlayer = new SoundPlayer(this);

        question = findViewById(R.id.question);
        answerLayout = findViewById(R.id.answer_layout);
        answer = findViewById(R.id.answer);
        soundButtonAnswer = findViewById(R.id.sound_button_answer);
        showAnswerButton = findViewById(R.id.show_answer_button);
        easeButtonsLayout = findViewById(R.id.ease_buttons_layout);

        showAnswerButton.setOnClickListener(new StudyShowAnswerListener(this));
        soundButtonAnswer.setOnClickListener(new StudySoundClickListener(this));
        findViewById(R.id.button_bad).setOnClickListener(new StudyBadQualityListener(this));
        findViewById(R.id.button_hard).setOnClickListener(new StudyHardQualityListener(this));
        findViewById(R.id.button_easy).setOnClickListener(new StudyEasyQualityListener(this));

        // The list starts empty, so position 0 is already past its end and this first call loads
        // the due cards.
        showNextCard();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (tracker != null && track != null) {
            tracker.trackScreenType(getLocalClassName(), track);
        }
    }

    @Override
    protected void onDestroy() {
        if (soundPlayer != null) {
            soundPlayer.release();
        }
        super.onDestroy();
    }

    /**
     * Cards rated "not at all" while still learning stay due, so they come back once the round
     * is over.
     */
    private void showNextCard() {
        // The due cards are fetched again only after every card of the round has been shown. A
        // card rated during the round is reconsidered only at that fetch.
        if (position >= cards.size()) {
            cards = PhraseContainer.getInstance().getDueCards(track, this);
            position = 0;
        }
        // On an empty fetch, currentCard still holds the last rated card.
        if (cards.isEmpty()) {
            new NoCardsLeftLayout(this, track, appSettings).refresh();
            return;
        }
        // Post-increment: position now points to the card after the one shown.
        currentCard = cards.get(position++);
        question.setText(currentCard.getPhraseLabel(appSettings));
        question.setTextSize(appSettings.getTextSize());
        // Each card starts with only the question; the show-answer button is the way on.
        answerLayout.setVisibility(View.GONE);
        easeButtonsLayout.setVisibility(View.GONE);
        showAnswerButton.setVisibility(View.VISIBLE);
    }

    /**
     * Styles the answer in the course's font and the user's text size before it is shown.
     */
    void revealAnswer() {
        answer.setTextSize(appSettings.getTextSize());
        // A new AssetHelper loads the typeface on every reveal.
        answer.setTypeface(new AssetHelper().loadTypeface(context));
    }

    /**
     * Schedules the shown card's next review, saves it and shows the next card; finishing the due
     * cards earns the Mastermind badge.
     */
    void rateQuality(QualityRating quality) {
        // The card is scheduled and written before showNextCard, which may fetch the due cards
        // again.
        CardScheduler.processAnswer(currentCard, quality);
        currentCard.writeTo(realm);
        showNextCard();
        // cards is empty only when showNextCard just fetched and found no due card. A later rating
        // with nothing due unlocks again.
        if (cards.isEmpty()) {
            Badge.MASTER_MIND.unlock(this, publisher, this);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        new MenuItemHolder(StudyMenuItem.HELP).addToMenu(menu);
        new MenuItemHolder(StudyMenuItem.SEND_FEEDBACK).addToMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == StudyMenuItem.HELP.id) {
            DialogHelper.tutorialDialog(this).show();
            return true;
        }
        if (item.getItemId() == StudyMenuItem.SEND_FEEDBACK.id) {
            // The screenshot is taken while this screen is still showing, before the feedback
            // screen opens.
            new ScreenshotHelper().saveScreenshot(this);
            Intent intent = new Intent(this, SendFeedbackActivity.class);
            intent.putParcelableArrayListExtra("faqs", loadFaqs());
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Questions and answers are paired by index. The answers array must be at least as long as the
     * questions array, or this throws ArrayIndexOutOfBoundsException.
     */
    private ArrayList<Faq> loadFaqs() {
        String[] questions = getResources().getStringArray(R.array.study_faq_questions);
        String[] answers = getResources().getStringArray(R.array.study_faq_answers);
        ArrayList<Faq> faqs = new ArrayList<>();
        for (int i = 0; i < questions.length; i++) {
            faqs.add(new Faq(questions[i], answers[i]));
        }
        return faqs;
    }
}
