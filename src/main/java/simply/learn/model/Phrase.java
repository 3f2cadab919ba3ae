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
	 * Package-private so that QuizCountUpdater can read the current count.
	 */
	int quizCount;
	private String notes;
	private Category category;
	private Card content;
	private UserProgress sentence;
	private List<WordEntry> exercises;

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

	public UserProgress getSentence() {
		return sentence;
	}

	public String getNotes() {
		return notes;
	}

	public int getQuizCount() {
		return quizCount;
	}

	public String getTranslatedText() {
		return translatedText;
	}

	public List<WordEntry> getExercises() {
		return exercises;
	}

	public boolean isFailedInQuiz() {
		return failedInQuiz;
	}

	public boolean isFavorite() {
		return favorite;
	}

	/**
	 * The phrase text comes from the target-language entity, and translatedText comes from the
	 * source-language entity.
	 */
	public Phrase(UserProgress s, LanguageEntity textLang, LanguageEntity origLang) {
		sentence = s;
		text = textLang.getDisplayName();
		translatedText = origLang.getDisplayName();
	}

	/**
	 * The in-memory flag always changes. The database is written only when a realm is given.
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

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public void setTranslatedText(String translatedText) {
		this.translatedText = translatedText;
	}

	/**
	 * The count is incremented before the transaction is submitted, so the updater persists the
	 * new value. If the realm is closed, only the in-memory count changes; a null realm throws.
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

	/*package*/ void setExercises(List<WordEntry> exercises) {
		// Each exercise is pointed back at this phrase before the list is stored.
		for (WordEntry exercise : exercises) {
			exercise.setPhrase(this);
		}
		this.exercises = exercises;
	}

	public void setQuizCount(int quizCount) {
		this.quizCount = quizCount;
	}

	public void setTranscript(String transcript) {
		this.transcript = transcript;
	}

	/**
	 * Unlike updateFavorite, this needs a non-null realm.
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

	public Card getContent() {
		return content;
	}

	public void setContent(Card content) {
		this.content = content;
	}

	public void setCategory(Category category) {
		this.category = category;
	}

	/**
	 * Throws if no category has been set.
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
	 * Looks up the stored progress record by this phrase's id.
	 */
	public UserProgress findSentence(Realm realm) {
		RealmQuery<UserProgress> query = realm.where(UserProgress.class);
		query.equalTo("id", id);
		return query.findFirst();
	}

}
