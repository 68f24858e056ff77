/*
 * Applies a search's progress to MainActivity's views, so it must run on the main thread. Step 0
 * shows the progress bar. Any other step refills the result adapter and the suggestions, hides the
 * bar, and then ends the search under the activity's lock, starting a queued search on a new
 * thread.
 */
package tasks;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import java.util.ArrayList;

import model.Word;

import ralbevan.se.nheengare.MainActivity;

/**
 *         Atualiza a tela principal durante uma busca: passo 0 mostra o progresso, passo 1 mostra
 *         o resultado.
 */
public class UiUpdater implements Runnable {

    public final MainActivity activity;
    public final int step;

    public UiUpdater(final MainActivity activity, final int step) {
        this.activity = activity;
        this.step = step;
    }

    @Override
    public void run() {
        if (this.step == 0) {
            this.activity.progressBar.setVisibility(View.VISIBLE);
            return;
        }

        // The words are sorted best match first, so the matching ones lead the list and row N
        // shows words.get(N).
        this.activity.adapter.clear();
        for (Word word : this.activity.words) {
            // Stops at the first word that does not match. For the query "u" with uka, house, sun
            // and casa in that order, three rows are added.
            if (word.matchScore() == 0) {
                break;
            }
            this.activity.adapter.add(word.getName());
        }
        // A copy, since the next search clears suggestions on its own thread.
        ((AutoCompleteTextView) this.activity.searchInput).setAdapter(new ArrayAdapter<String>(
                this.activity, android.R.layout.simple_dropdown_item_1line,
                new ArrayList<String>(this.activity.suggestions)));
        this.activity.progressBar.setVisibility(View.GONE);

        // searching and searchQueued are read and reset under the activity's monitor, so code that
        // queues a search must lock the same object, or the request can be lost.
        synchronized (this.activity) {
            this.activity.searching = false;
            if (this.activity.searchQueued) {
                this.activity.searchQueued = false;
                new Thread(this.activity).start();
            }
        }
    }
}
