/*
 * Pairs a dictionary with the id of the word a widget shows next; getNextWord resolves the id with
 * getWord and gives null for an unknown id.
 */
package state;

import core.AppContainer;

import model.Word;

/**
 *         A palavra que um widget mostra em seguida.
 */
public class WidgetState {

    public final AppContainer dictionary;
    public final int wordId;

    public WidgetState(final AppContainer dictionary, final int wordId) {
        this.dictionary = dictionary;
        this.wordId = wordId;
    }

    public Word getNextWord() {
        return this.dictionary.getWord(this.wordId);
    }
}
