/*
 * Shows one word, chosen by the id in the intent's "Word" extra. initViews looks the word up and
 * builds the rows and info views it needs, skipping translations in languages the translation
 * filter hides. populateViews must run after initViews: it adds the built views to their sections,
 * collapses empty sections to zero height, then reveals the title, flag and scroll area.
 * clearViews drops the view references but keeps the word, which the share and report menu actions
 * still read.
 */
package ralbevan.se.nheengare.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import base.BaseActivity;

import core.AppContainer;
import core.FilterSettings;
import core.FlagResolver;

import model.Language;
import model.Meaning;
import model.Translation;
import model.Word;

import view.TranslationView;
import view.WordInfoView;

import ralbevan.se.nheengare.R;

/**
 *         Visualiza os detalhes de uma palavra.
 */
public class DetailActivity extends BaseActivity {

    //
    // ===========================================================
    // Fields
    // ===========================================================
    //

    public Word word;
    public TextView titleView = null;
    public ImageView flagView = null;

    public LinearLayout translationsLayout = null;
    /**
     * Built in initViews and added in populateViews; it is null after clearViews.
     */
    public ArrayList<View> translationViews = null;
    public LinearLayout grammarLayout = null;
    /**
     * Stays null when the word has no grammatical class ids, and populateViews then collapses the
     * section instead of adding this view.
     */
    public View grammarView = null;
    public LinearLayout examplesLayout = null;
    public View examplesView = null;
    public LinearLayout afiLayout = null;
    public View afiView = null;

    //
    // ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================
    //

    @Override
    public void initViews() {
        // Languages whose translations are hidden. The list stays empty when the translation
        // filter is off, so every meaning is shown.
        final ArrayList<Language.LanguageCode> remove = new ArrayList<>();
        final FilterSettings filterSettings = AppContainer.getInstance(getApplicationContext()).filterSettings;

        // Remove as que não devem aparecem.
        if (filterSettings.isTranslationFilterEnabled()) {
            // Each preference defaults to true, so a language whose preference was never saved is
            // kept.
            if (!filterSettings.preferences.getBoolean("pkFtNh", true)) {
                remove.add(Language.LanguageCode.NHEENGATU);
            }

            if (!filterSettings.preferences.getBoolean("pkFtPt", true)) {
                remove.add(Language.LanguageCode.PORTUGUESE);
            }

            if (!filterSettings.preferences.getBoolean("pkFtEs", true)) {
                remove.add(Language.LanguageCode.SPANISH);
            }

            if (!filterSettings.preferences.getBoolean("pkFtIn", true)) {
                remove.add(Language.LanguageCode.ENGLISH);
            }
        }

        final Bundle extras = getIntent().getExtras();
        // Bundle.getInt returns 0 when the key is missing. getExtras returns null when the intent
        // has no extras at all.
        final int wordId = extras.getInt("Word");

        if (wordId == -1) {
            // Inválido.
            this.finish();
        }

        this.word = getDictionary().getWord(wordId);

        // Views.
        this.titleView = findTextView(R.id.textViewDetailTitle);
        this.flagView = findImageView(R.id.imageViewDetailFlag);
        this.translationsLayout = findLinearLayout(R.id.linearLayoutDetailTranslations);
        this.translationViews = new ArrayList<>();

        // Each translation of each kept meaning becomes one row. The flag resource is resolved
        // once per meaning and shared by its rows.
        for (Meaning meaning : this.word.meanings) {
            if (!remove.contains(meaning.language)) {
                int imageId = FlagResolver.getFlagResource(meaning.language, 2);
                for (Translation translation : meaning.translations) {
                    // The row shows the name of the translated word, looked up by its id, while
                    // the score comes from the translation itself.
                    Word translationWord = getDictionary().getWord(translation.wordId);
                    View newView = new TranslationView(this
                            .getApplicationContext(), imageId, translationWord.getName(), translation).view;
                    this.translationViews.add(newView);
                }
            }
        }

        this.grammarLayout = findLinearLayout(R.id.linearLayoutDetailGrammaticalClass);
        // These views are built only for non-empty data, matching the emptiness checks in
        // populateViews.
        if (!this.word.grammaticalClassIds.isEmpty()) {
            this.grammarView = new WordInfoView(this.getApplicationContext(),
                    this.word.grammaticalClassIds, 2).view;
        }
        this.examplesLayout = findLinearLayout(R.id.linearLayoutDetailExamplesUse);
        if (!this.word.definitions.isEmpty()) {
            // The forms are passed so WordInfoView can bold them wherever they appear in the
            // joined example text.
            this.examplesView = new WordInfoView(this.getApplicationContext(),
                    this.word.definitions, this.word.forms).view;
        }
        this.afiLayout = findLinearLayout(R.id.linearLayoutDetailAfi);
        if (!this.word.afi.isEmpty()) {
            // Any type other than 2 makes WordInfoView use the AFI layout and join the entries
            // with line breaks.
            this.afiView = new WordInfoView(this.getApplicationContext(),
                    this.word.afi, 0).view;
        }
    }

    @Override
    public void populateViews() {
        this.setTitle(this.word.getName());
        this.titleView.setText(this.word.getName());
        this.flagView.setImageResource(FlagResolver.getFlagResource(this.word.language, 3));

        // The section collapses only when there are no meanings. If every meaning is filtered out,
        // the layout stays open but has no rows.
        if (this.word.meanings.isEmpty()) {
            // A height of 0 hides the section while leaving it in the layout.
            this.translationsLayout.getLayoutParams().height = 0;
        } else {
            for (View view : this.translationViews) {
                this.translationsLayout.addView(view);
            }
        }

        if (this.word.grammaticalClassIds.isEmpty()) {
            this.grammarLayout.getLayoutParams().height = 0;
        } else {
            this.grammarLayout.addView(this.grammarView);
        }

        if (this.word.definitions.isEmpty()) {
            this.examplesLayout.getLayoutParams().height = 0;
        } else {
            this.examplesLayout.addView(this.examplesView);
        }

        if (this.word.afi.isEmpty()) {
            this.afiLayout.getLayoutParams().height = 0;
        } else {
            this.afiLayout.addView(this.afiView);
        }

        // These ids go to revealViews only after every section has been filled or collapsed.
        final int[] showViewsIds = {R.id.textViewDetailTitle, R.id.imageViewDetailFlag,
                R.id.scrollViewDetailItems};
        this.revealViews(showViewsIds);
    }

    @Override
    public void clearViews() {
        // Limpa as referências.
        this.titleView = null;
        this.flagView = null;
        this.translationsLayout = null;
        this.translationViews = null;
        this.grammarLayout = null;
        this.grammarView = null;
        this.examplesLayout = null;
        this.examplesView = null;
        this.afiLayout = null;
        this.afiView = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        // Shows the up arrow, which onOptionsItemSelected handles with navigateUp.
        this.getActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_detail, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            this.navigateUp();
            return true;
        }

        if (id == R.id.action_share) {
            // The share string is a format string that takes the word's name as its argument.
            shareText(String.format(getString(R.string.action_share_content_detail), this.word.getName()));
            return true;
        }

        if (id == R.id.action_report_error) {
            // Both the subject and the body are format strings filled with the word's name.
            String emailSubject = String.format(getString(R.string.action_email_subject_detail), this.word.getName());
            String emailContent = String.format(getString(R.string.action_email_content_detail), this.word.getName());
            sendEmail(emailSubject, emailContent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
