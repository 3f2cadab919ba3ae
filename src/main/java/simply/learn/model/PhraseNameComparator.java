/*
 * Orders phrases by translated text with String.compareTo. The comparison is case-sensitive, so
 * Zebra sorts before apple.
 */
package simply.learn.model;

import java.util.Comparator;

/*package*/ class PhraseNameComparator implements Comparator<Phrase> {

	final PhraseContainer container;

	PhraseNameComparator(PhraseContainer container) {
		this.container = container;
	}

	@Override
	public int compare(Phrase phrase, Phrase compareTo) {
		return phrase.getTranslatedText().compareTo(compareTo.getTranslatedText());
	}
}
