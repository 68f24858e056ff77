/*
 * Lists the dictionary's languages; the constant names must match the file's language strings, and
 * their order indexes FlagResolver's table.
 */
package model;

/**
 *         Idiomas do dicionário.
 */
public class Language {

    public enum LanguageCode {
        NHEENGATU, PORTUGUESE, SPANISH, ENGLISH
    }
}
