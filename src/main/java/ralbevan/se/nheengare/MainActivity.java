/*
 * Main search screen. Text changes, resume, settings changes and the first populateViews each
 * start a background thread running run. run filters the dictionary by the language preferences,
 * sorts the words in reverse order, turns the first 100 into suggestion strings and posts
 * UiUpdater steps 0 and 1 to the UI thread. The searching flag, checked under a lock on the
 * activity, keeps a second run from filtering while one is in progress; it sets searchQueued
 * instead. The words list, which onItemClick indexes, is replaced only on the UI thread.
 */
package ralbevan.se.nheengare;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tasks.UiUpdater;

import base.BaseActivity;

import core.AppContainer;
import core.FilterSettings;

import model.Language;
import model.SearchState;
import model.Word;

import ralbevan.se.nheengare.activities.AboutActivity;
import ralbevan.se.nheengare.activities.DetailActivity;
import ralbevan.se.nheengare.activities.configuration.ConfigurationsActivity;

/**
 *         Interface principal do aplicativo.
 */
public class MainActivity extends BaseActivity implements TextWatcher, Runnable,
        AdapterView.OnItemClickListener {

    //
    // ===========================================================
    // Fields
    // ===========================================================
    //

    public ArrayAdapter<String> adapter;
    public ProgressBar progressBar;
    public EditText searchInput;
    public ListView resultList;

    /**
     * Rebuilt on the background thread with every form of the top words. The adapter was created
     * with its own separate empty list.
     */
    public final ArrayList<String> suggestions = new ArrayList<String>();

    /**
     * Full filtered and sorted list; it is replaced on the UI thread between UiUpdater steps 0 and
     * 1.
     */
    public final ArrayList<Word> words = new ArrayList<Word>();

    // Variáveis para saber como gerenciar a pesquisa.
    public boolean ready = true;
    /**
     * Read and set only inside the synchronized block in run. While it is true, any new run just
     * raises searchQueued and returns.
     */
    public boolean searching = false;
    /**
     * Marks that a search was asked for while another one was running. run sets it but never reads
     * it.
     */
    public boolean searchQueued = false;

    //
    // ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================
    //

    @Override
    public void afterTextChanged(final Editable s) {
        // Each keystroke starts a new thread. The searching check in run stops two of them from
        // filtering at the same time.
        new Thread(this).start();
    }

    @Override
    public void populateViews() {
        this.resultList.setAdapter(this.adapter);
        new Thread(this).start(); // Inicia uma nova busca.
        // The search field is shown only after the list has its adapter and the first search has
        // started.
        findViewById(R.id.autoCompleteTextViewMain).setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        Intent detail = new Intent(getApplicationContext(), DetailActivity.class);
        // The position is looked up in words, the full filtered list, not in suggestions.
        detail.putExtra("Word", this.words.get(position).id);
        startActivity(detail);
    }

    @Override
    public void onResume() {
        super.onResume();
        new Thread(this).start();
    }

    @Override
    public void run() {
        // Caso já exista uma busca no momento, que será atualizada por ela.
        synchronized (this) {
            // The check and the set happen under one lock, so two threads cannot both start as the
            // first search.
            if (this.searching) {
                this.searchQueued = true;
                return;
            } else {
                this.searching = true;
            }
        }

        // Recupera qual palavra foi digitado.
        SearchState.query = this.searchInput.getText().toString().toLowerCase();

        // Step 0 is posted before the filtering. Step 1 is posted once words and suggestions are
        // rebuilt.
        this.runOnUiThread(new UiUpdater(this, 0));

        // Copied, so the removals and the sort below leave the dictionary's own list unchanged.
        ArrayList<Word> frequentWords = new ArrayList<Word>(getDictionary().allWords);

        FilterSettings filterSettings = AppContainer.getInstance(this.getApplicationContext()).filterSettings;
        // Remove as que não devem aparecem.
        if (filterSettings.isSearchFilterEnabled()) {
            // Languages whose search preference is off. Each key defaults to true, so a language
            // whose preference was never saved stays in the results.
            ArrayList<Language.LanguageCode> remove = new ArrayList<Language.LanguageCode>();

            if (!filterSettings.preferences.getBoolean("pkFsNh", true)) {
                remove.add(Language.LanguageCode.NHEENGATU);
            }

            if (!filterSettings.preferences.getBoolean("pkFsPt", true)) {
                remove.add(Language.LanguageCode.PORTUGUESE);
            }

            if (!filterSettings.preferences.getBoolean("pkFsEs", true)) {
                remove.add(Language.LanguageCode.SPANISH);
            }

            if (!filterSettings.preferences.getBoolean("pkFsIn", true)) {
                remove.add(Language.LanguageCode.ENGLISH);
            }

            // Matching words are collected first and removed after the loop, because removing
            // inside the for-each would throw ConcurrentModificationException.
            if (!remove.isEmpty()) {
                ArrayList<Word> removeWords = new ArrayList<Word>();
                for (Word word : frequentWords) {
                    if (remove.contains(word.language)) {
                        removeWords.add(word);
                    }
                }
                frequentWords.removeAll(removeWords);
            }
        }

        // Ordena por frequência das mais encontradas.
        Collections.sort(frequentWords, Collections.reverseOrder());

        // Apenas as 100 primeiras fornecem as sugestões.
        List<Word> topWords = frequentWords.subList(0, Math.min(100, frequentWords.size()));

        this.suggestions.clear();
        for (Word word : topWords) {
            // Each word adds all of its forms, so 100 words can give more than 100 suggestions.
            // With fewer than 100 words left after filtering, all of them are used.
            this.suggestions.addAll(word.forms);
        }

        // Replaced on the UI thread, where onItemClick reads it, just before the rows are shown.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Nota: sempre deve ser limpo.
                MainActivity.this.words.clear();
                // frequentWords is never reassigned, so it is effectively final, which lets this
                // anonymous class capture it.
                MainActivity.this.words.addAll(frequentWords);
            }
        });

        // Posted after the words replacement, and the UI thread runs posted tasks in order, so
        // step 1 sees the new words.
        this.runOnUiThread(new UiUpdater(this, 1));
    }

    @Override
    public void onSettingsChanged(final FilterSettings settings) {
        // A filter change reruns the whole search with the current query.
        new Thread(this).start();
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
        // Moves the list selection back to the first row before the text changes.
        this.resultList.setSelectionAfterHeaderView();
    }

    @Override
    public void initViews() {
        this.searchInput = findEditText(R.id.autoCompleteTextViewMain);
        this.searchInput.addTextChangedListener(this);
        // The adapter's backing list is separate from suggestions.
        this.adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                android.R.id.text1, new ArrayList<String>());
        this.resultList = findListView(R.id.listViewMain);
        this.resultList.setOnItemClickListener(this);
        this.progressBar = this.findViewById(R.id.progressBarMainSearchWord);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_config) {
            startActivity(new Intent(this.getApplicationContext(), ConfigurationsActivity.class));
            return true;
        }

        if (id == R.id.action_about) {
            startActivity(new Intent(this.getApplicationContext(), AboutActivity.class));
            return true;
        }

        if (id == R.id.action_speak) {
            // The speak action opens an email using the main screen's subject and body strings.
            sendEmail(getString(R.string.action_email_subject_main),
                    getString(R.string.action_email_content_main));
            return true;
        }

        if (id == R.id.action_share) {
            shareText(getString(R.string.action_share_content_main));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
    }
}
