/*
 * Inflates a translation row showing a flag image, the translated word's title and a progress bar
 * set from the translation's score. ViewHolder registers the row as its own click listener, and a
 * tap opens the detail screen for the translated word.
 */
package view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import model.Translation;

import ralbevan.se.nheengare.R;
import ralbevan.se.nheengare.activities.DetailActivity;

/**
 *         Exibe uma tradução de uma palavra.
 */
public class TranslationView extends ViewHolder {

    //
    // ===========================================================
    // Fields
    // ===========================================================
    //

    public final int wordId;

    //
    // ===========================================================
    // Constructors
    // ===========================================================
    //

    public TranslationView(final Context context, final int imageId, final String title, final Translation translation) {
        super(context, R.layout.view_translation);

        this.findText(R.id.textViewTranslation).setText(title);


        ImageView imageView = this.view.findViewById(R.id.imageViewTranslation);
        imageView.setImageResource(imageId);

        ProgressBar progressBar = this.view.findViewById(R.id.progressBarTranslation);
        // The score is scaled to a whole percentage: 0.75 gives 75, and the cast drops any
        // fraction.
        progressBar.setProgress((int) (100.0 * translation.score));

        // Only the id is kept, because the click handler needs nothing else from the translation.
        this.wordId = translation.wordId;
    }

    //
    // ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================
    //

    @Override
    public void onClick(final View view) {
        Intent detailIntent = new Intent(view.getContext(), DetailActivity.class);

        // DetailActivity builds these rows with the application context, and starting an activity
        // from a context that is not an activity requires FLAG_ACTIVITY_NEW_TASK.
        detailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Same extra key that DetailActivity reads its word id from.
        detailIntent.putExtra("Word", this.wordId);

        view.getContext().startActivity(detailIntent);
    }
}
