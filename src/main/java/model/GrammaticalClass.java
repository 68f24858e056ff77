/*
 * Holds a grammatical class's id and name; words refer to classes by id.
 */
package model;

/**
 *         Uma classe gramatical (substantivo, ...).
 */
public class GrammaticalClass {

    public int id;
    public String name;
}
