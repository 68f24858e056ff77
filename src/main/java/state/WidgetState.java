package state;

import core.AppContainer;

import model.Word;

/**
 *         A palavra que um widget mostra em seguida.
 */
public class WidgetState {

    public final AppContainer dictionary;
    public final int word;

    public WidgetState(final AppContainer dictionary, final int word) {
        this.dictionary = dictionary;
        this.word = word;
    }

    public Word getNextWord() {
        return this.dictionary.getWord(this.word);
    }
}
