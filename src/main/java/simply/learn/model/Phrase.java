/*
 * In-memory phrase holding its texts, transcript, sound path, category, review card and word list,
 * plus quiz state that is mirrored into a stored UserProgress record. The methods that take a
 * Realm change the field first. They then run a transaction (FavoriteUpdater, QuizCountUpdater or
 * FailedUpdater) that finds the progress record by this phrase's id through findProgress and
 * writes the new value. The plain setters change memory only.
 */
package simply.learn.model;

import android.content.Context;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.List;

import simply.learn.language.store.LanguageEntity;
import simply.learn.language.store.UserProgress;

public class Phrase {

	private int id;
	private String text;
	private String translatedText;
	private String transcript;
	private boolean favorite;
	private boolean failedInQuiz;
	/**
	 * Package-private so that QuizCountUpdater can read it inside the transaction.
	 */
	int quizCount;
	private String soundFilePath;
	private Category category;
	private Card card;
	/**
	 * Set only by the three-argument constructor. The Realm updaters look the record up again with
	 * findProgress instead of using this field.
	 */
	private UserProgress progress;
	private List<WordEntry> words;

	public Phrase() {

	}

	public void setFavorite(boolean favorite) {
		this.favorite = favorite;
	}

	public int getId() {
		return id;
	}

	public String getText() {
		return text;
	}

	public String getTranscript() {
		return transcript;
	}

	public UserProgress getProgress() {
		return progress;
	}

	public String getSoundFilePath() {
		return soundFilePath;
	}

	public int getQuizCount() {
		return quizCount;
	}

	public String getTranslatedText() {
		return translatedText;
	}

	public List<WordEntry> getWords() {
		return words;
	}

	public boolean isFailedInQuiz() {
		return failedInQuiz;
	}

	public boolean isFavorite() {
		return favorite;
	}

	/**
	 * Takes the display names of the two language entities. The id stays 0 until setId is called,
	 * and findProgress depends on it.
	 */
	public Phrase(UserProgress progress, LanguageEntity textWord, LanguageEntity translatedWord) {
		this.progress = progress;
		text = textWord.getDisplayName();
		translatedText = translatedWord.getDisplayName();
	}

	/**
	 * With a null realm only the in-memory flag changes.
	 */
	public void updateFavorite(boolean favorite, Realm realm) {
		this.favorite = favorite;
		if (realm != null) {
			realm.executeTransaction(new FavoriteUpdater(this, favorite));
		}
	}

	public Category getCategory() {
		return category;
	}

	public void setSoundFilePath(String soundFilePath) {
		this.soundFilePath = soundFilePath;
	}

	public void setTranslatedText(String translatedText) {
		this.translatedText = translatedText;
	}

	/**
	 * The realm must be non-null. The count rises in memory even when the realm is closed; a later
	 * call on an open realm then writes the full current total.
	 */
	public void incrementQuizCount(Realm realm) {
		quizCount++;
		if (!realm.isClosed()) {
			realm.executeTransaction(new QuizCountUpdater(this));
		}
	}

	public void setTranslatedFrom(LanguageEntity langFrom) {
		translatedText = langFrom.getDisplayName();
	}

	public void setFailedInQuiz(boolean failedInQuiz) {
		this.failedInQuiz = failedInQuiz;
	}

	/*package*/ void setWords(List<WordEntry> words) {
		// Each word is pointed back at this phrase before the list is stored.
		for (WordEntry word : words) {
			word.setPhrase(this);
		}
		this.words = words;
	}

	public void setQuizCount(int quizCount) {
		this.quizCount = quizCount;
	}

	public void setTranscript(String transcript) {
		this.transcript = transcript;
	}

	/**
	 * There is no null check here, unlike updateFavorite, so the realm must be non-null.
	 */
	public void setFailedInQuiz(Realm realm, boolean failedInQuiz) {
		this.failedInQuiz = failedInQuiz;
		realm.executeTransaction(new FailedUpdater(this, failedInQuiz));
	}

	public void setTranscriptFrom(LanguageEntity from) {
		this.transcript = from.getDisplayName();
	}

	public void setId(int id) {
		this.id = id;
	}

	public Card getCard() {
		return card;
	}

	public void setCard(Card card) {
		this.card = card;
	}

	public void setCategory(Category category) {
		this.category = category;
	}

	/**
	 * Requires a category to be set; the phrase's visibility is its category's visibility.
	 */
	public boolean isVisible(Context context) {
		return getCategory().isVisible(context);
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setTextFrom(LanguageEntity from) {
		this.text = from.getDisplayName();
	}

	/**
	 * Matches the record's id field against this phrase's id; findFirst returns null when no
	 * record matches.
	 */
	public UserProgress findProgress(Realm realm) {
		RealmQuery<UserProgress> query = realm.where(UserProgress.class);
		query.equalTo("id", id);
		return query.findFirst();
	}

}
