/*
 * Process-wide list of every loaded phrase, kept as a lazily created singleton that extends
 * ArrayList, together with the queries run over it. getPhrases chooses by category: the favorite
 * and failed-in-quiz categories filter on phrase flags. The all-phrases category gathers phrases
 * by category and sorts them by translated text. Any other category matches phrases by equality.
 * Track queries resolve categories through LessonCategory.listForTrack and then collect the due
 * review cards.
 */
package simply.learn.model;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import simply.learn.logic.logging.Toaster;

public class PhraseContainer extends ArrayList<Phrase> {

	private static final long serialVersionUID = 1L;

	/**
	 * Created on the first getInstance call and kept from then on.
	 */
	private static PhraseContainer instance;

	private PhraseContainer() {

	}

	public static PhraseContainer getInstance() {
		if (instance == null) {

			Toaster.log("PhraseContainer: ", "New instance created");
			instance = new PhraseContainer();
		}

		return instance;
	}

	private ArrayList<Phrase> getFavoritePhrases() {
		ArrayList<Phrase> favorites = new ArrayList<>();
		for (Phrase phrase : this) {
			if (phrase.isFavorite()) {
				favorites.add(phrase);
				Toaster.log("PhraseContainer: ", "test to getFavorites 2: " + phrase.getText());
			}
		}
		return favorites;
	}

	private ArrayList<Phrase> getFailedPhrases() {
		ArrayList<Phrase> result = new ArrayList<>();
		for (Phrase phrase : this) {
			if (phrase.isFailedInQuiz()) {
				result.add(phrase);
			}
		}
		return result;
	}

	public List<Phrase> getPhrases(Category category, Activity activity) {
		Toaster.log("PhraseContainer: ", "test to getFavorites 1: " + LessonCategory.FAVORITE + " category: " + category);

		// The special categories are tested first, so their phrases are picked by flag rather than
		// by each phrase's own category.
		if (LessonCategory.FAVORITE.equals(category)) {
			return getFavoritePhrases();
		} else if (LessonCategory.FAILED_IN_QUIZ.equals(category)) {
			return getFailedPhrases();
		} else if (LessonCategory.ALL_PHRASES.equals(category)) {
			List<Phrase> phrases = getPhrasesAvailableIn(LessonCategory.getAll(), activity);
			Collections.sort(phrases, new PhraseNameComparator(this));
			return phrases;
		} else {
			// The category must be non-null here, because equals is called on it.
			List<Phrase> tempCategoryPhrases = new ArrayList<>();
			for (Phrase phrase : this) {
				if (category.equals(phrase.getCategory())) {
					tempCategoryPhrases.add(phrase);
				}
			}
			return tempCategoryPhrases;
		}
	}

	/**
	 * Builds the full due list only to count it.
	 */
	public int countDueCards(LearningTrack group, Context context) {
		return getDueCards(group, context).size();
	}

	public List<Phrase> getPhrasesOfTrack(LearningTrack group, Context context) {
		List<Category> categories = LessonCategory.listForTrack(context, group);
		return getPhrasesOfCategories(categories);
	}

	/**
	 * A card is due when its last review date plus its interval in days is before now. For
	 * example, a card reviewed three days ago with an interval of 2 is due, but with an interval
	 * of 5 it is not. Every phrase of the track needs a card.
	 */
	public List<Card> getDueCards(LearningTrack group, Context context) {
		List<Card> dueCards = new ArrayList<>();
		List<Phrase> phrases = getPhrasesOfTrack(group, context);
		for (Phrase phrase : phrases) {
			Card card = phrase.getCard();
			if (card.getLastReviewDate().plusDays(card.getInterval()).isBeforeNow()) {
				dueCards.add(card);
			}
		}
		return dueCards;
	}

	private List<Phrase> getPhrasesAvailableIn(List<Category> categories, Activity activity) {
		List<Category> result = new ArrayList<>();

		for (Category category: categories) {
			boolean visible = category.isVisible(activity);
			if (!visible) {
				result.add(category);
			}
		}

		return getPhrasesOfCategories(result);
	}

	/**
	 * The result follows the container's order. A category listed twice adds its phrases twice.
	 */
	private List<Phrase> getPhrasesOfCategories(List<Category> categories) {
		List<Phrase> result = new ArrayList<>();

		for (Phrase phrase: this) {
			for (Category category : categories) {
				if (category.equals(phrase.getCategory())) {
					if (phrase.getCategory() == null) {
						throw new IllegalStateException(String.format(Locale.ENGLISH,
								"Phrase with id %d does not have a category!", phrase.getId()));
					}
					result.add(phrase);
				}
			}
		}

		return result;
	}

	public ArrayList<Phrase> searchPhrases(String key) {
		ArrayList<Phrase> selected = new ArrayList<>();
		// A null or empty key returns an empty list rather than every phrase.
		if (key == null || "".equals(key)) {
			return selected;
		} else {
			for (Phrase phrase : this) {
				// Case-insensitive substring test on the translated text, lower-cased in the
				// default locale, so the key HELLO matches Hello there.
				if (phrase.getTranslatedText().toLowerCase(Locale.getDefault())
						.contains(key.toLowerCase(Locale.getDefault()))) {
					selected.add(phrase);
				}
			}
		}
		return selected;
	}

	/**
	 * Linear scan that returns the first match; an unknown id throws instead of returning null.
	 */
	public Phrase getPhraseById(int id) {
		Iterator<Phrase> phraseIterator = this.iterator();
		while (phraseIterator.hasNext()) {
			Phrase phrase = phraseIterator.next();
			if (phrase.getId() == id) {
				return phrase;
			}
		}
		throw new IllegalArgumentException("There is no phrase with id " + id);
	}

}
