/*
 * Points to a translated word by id, together with the match score read from the file.
 */
package model;

/**
 *         Uma tradução: a palavra traduzida e o quanto ela corresponde (de 0 a 1).
 */
public class Translation {

    public int wordId;
    public double score;
}
