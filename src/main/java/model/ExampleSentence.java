/*
 * Holds the text of one example sentence, read as a plain string from the dictionary file.
 */
package model;

/**
 *         Uma frase de exemplo.
 */
public class ExampleSentence {

    public String text;
}
