/*
 * Models one dictionary entry and scores it against the static SearchState.query. matchScore
 * checks every lowercased form and keeps the best level found. compareTo orders words by that
 * score, so a sort reads the shared query and must not overlap a change to it.
 */
package model;

import java.util.ArrayList;

/**
 *         Uma palavra do dicionário, ordenada pelo quanto corresponde à consulta atual.
 */
public class Word implements Comparable<Word> {

    public int id;
    public Language.LanguageCode language;
    public final ArrayList<String> forms = new ArrayList<>();
    public final ArrayList<Meaning> meanings = new ArrayList<>();
    public final ArrayList<Integer> grammaticalClassIds = new ArrayList<>();
    public final ArrayList<Definition> definitions = new ArrayList<>();
    public final ArrayList<String> afi = new ArrayList<>();

    /**
     * The first form is the display name; an empty forms list makes this throw
     * IndexOutOfBoundsException.
     */
    public String getName() {
        return this.forms.get(0);
    }

    /**
     * How well the best form matches SearchState.query: 3 equal to it, 2 starting with it, 1
     * containing it, 0 not matching.
     */
    public int matchScore() {
        int score = 0;
        for (String form : this.forms) {
            String lowerForm = form.toLowerCase();
            // For the query "u", the form "uka" starts with it and scores 2, "house" only contains
            // it and scores 1, and "casa" scores 0. An empty query is a prefix of every form, so
            // every word scores at least 2.
            if (lowerForm.equals(SearchState.query)) {
                return 3;
            } else if (lowerForm.startsWith(SearchState.query)) {
                score = 2;
            } else if (lowerForm.contains(SearchState.query)) {
                score = Math.max(score, 1);
            }
        }
        return score;
    }

    @Override
    public int compareTo(final Word other) {
        // Lower scores sort first under this natural order, so a best-first list needs it
        // reversed; each comparison computes both scores again.
        return Integer.compare(this.matchScore(), other.matchScore());
    }
}
