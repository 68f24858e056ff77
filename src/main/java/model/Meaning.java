/*
 * Groups a word's translations into one target language, kept in dictionary file order.
 */
package model;

import java.util.ArrayList;

/**
 *         As traduções de uma palavra para um idioma.
 */
public class Meaning {

    public Language.LanguageCode language;
    public final ArrayList<Translation> translations = new ArrayList<>();
}
