package view;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import java.util.ArrayList;

import core.AppContainer;

import model.Definition;
import model.ExampleSentence;

import ralbevan.se.nheengare.R;

/**
 *         Exibe várias informações uma palavra (exemplos, classe gramatical, ...).
 */
public class WordInfoView extends ViewHolder {

    //
    // ===========================================================
    // Constructors
    // ===========================================================
    //

    public WordInfoView(final Context context, final ArrayList list, final int type) {
        // 2 exibe as classes gramaticais; qualquer outro valor exibe o AFI.
        super(context, type != 2 ? R.layout.view_afi : R.layout.view_grammatical_class);

        // Any type other than 2 treats the list as AFI strings, shown one per line.
        if (type != 2) {
            StringBuilder afiString = new StringBuilder();
            for (String afiEntry : (ArrayList<String>) list) {
                afiString.append(afiEntry);
                afiString.append("\n");
            }

            // Remove a quebra de linha extra.
            if (afiString.length() > 0) {
                // Drops only the trailing newline; an empty list leaves the text empty.
                afiString.delete(afiString.length() - 1, afiString.length());
            }

            TextView textView = this.findText(R.id.textViewAfi);
            textView.setText(afiString.toString());
            return;
        }

        // Type 2 treats the list as grammatical class ids, each looked up by id and joined with a
        // comma and space.
        StringBuilder grammaticalClassStringBuilder = new StringBuilder();
        for (Integer grammaticalClassId : (ArrayList<Integer>) list) {
            AppContainer appContainer = AppContainer.getInstance(context);
            grammaticalClassStringBuilder.append(
                    appContainer.findById(appContainer.grammaticalClasses, grammaticalClassId).name);
            grammaticalClassStringBuilder.append(", ");
        }

        // Remove a vírgula extra.
        if (grammaticalClassStringBuilder.length() > 0) {
            // Removes the last two characters, the trailing separator; for example "A, B, "
            // becomes "A, B".
            grammaticalClassStringBuilder.delete(grammaticalClassStringBuilder.length() - 2,
                    grammaticalClassStringBuilder.length());
        }

        TextView textView = this.findText(R.id.textViewGrammatical);
        textView.setText(grammaticalClassStringBuilder);
    }

    /**
     * Joins the example sentences of every definition with <br> and marks the given word forms in
     * bold through HTML.
     */
    public WordInfoView(final Context context, final ArrayList<Definition> definitions, final ArrayList<String> forms) {
        super(context, R.layout.view_examples);

        StringBuilder exampleStringBuilder = new StringBuilder();

        for (Definition definition : definitions) {
            for (ExampleSentence example : definition.examples) {
                exampleStringBuilder.append(example.text);
                exampleStringBuilder.append("<br>");
            }
        }

        // Remove a quebra de linha extra.
        if (exampleStringBuilder.length() > 0) {
            exampleStringBuilder.delete(exampleStringBuilder.length() - "<br>".length(), exampleStringBuilder.length());
        }
        TextView textView = this.findText(R.id.textViewExample);
        String exampleString = exampleStringBuilder.toString();

        // Each form bolds the text that the forms before it have bolded already.
        String boldedExampleString = exampleString;
        for (String form : forms) {
            // Case-insensitive split on the word together with any whitespace around it. Each
            // match is put back as a bold tag padded by single spaces; -1 keeps a match at the end.
            String[] splits = boldedExampleString.split("\\s*(?i)" + form + "\\s*", -1);

            StringBuilder newExampleStringBuilder = new StringBuilder();
            for (int i = 0; i < splits.length; ++i) {
                newExampleStringBuilder.append(splits[i]);
                newExampleStringBuilder.append((i < splits.length - 1) ? "<b> " + form + " </b>" : "");
            }
            boldedExampleString = newExampleStringBuilder.toString();
        }

        textView.setText(Html.fromHtml(boldedExampleString));
    }
}
