/*
 * Holds the current query in one static field, which Word.matchScore reads on every comparison.
 */
package model;

/**
 *         A consulta da busca atual, que MainActivity.run() define antes de ordenar as palavras.
 */
public class SearchState {

    public static String query = "";
}
