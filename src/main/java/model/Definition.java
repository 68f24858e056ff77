/*
 * Holds one definition's example sentences, filled in file order by AppContainer.
 */
package model;

import java.util.ArrayList;

/**
 *         Uma definição de uma palavra, com seus exemplos de uso.
 */
public class Definition {

    public final ArrayList<ExampleSentence> examples = new ArrayList<>();
}
