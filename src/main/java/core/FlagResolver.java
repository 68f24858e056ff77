/*
 * Maps a language to its flag drawable by the enum constant's position, one drawable per language.
 */
package core;

import model.Language;

import ralbevan.se.nheengare.R;

/**
 *         A bandeira de cada idioma.
 */
public class FlagResolver {

    // In the order of Language.LanguageCode.
    private static final int[] FLAGS = {R.drawable.flag_nh, R.drawable.flag_pt, R.drawable.flag_es,
            R.drawable.flag_in};

    /**
     * Size 2 is a translation row's flag and 3 the title's; one drawable serves both, since the
     * layout that shows it sets its size.
     */
    public static int getFlagResource(final Language.LanguageCode language, final int size) {
        // A new LanguageCode constant needs a FLAGS entry at the same position, or this index goes
        // out of range.
        return FLAGS[language.ordinal()];
    }
}
