/*
 * Robolectric tests of the word detail screen, opened the way MainActivity opens it, against words
 * 8 and 12 of the dictionary asset. They check the title and flag, the translation rows and their
 * filter, the grammatical classes, the pronunciations and the bolded example words. They also
 * check that empty sections collapse and that the menu's share, report and up actions work.
 * WordInfoView is built directly to check example text, and the filter helper commits preferences
 * so that the next screen built reads them.
 */
package ralbevan.se.nheengare.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import core.AppContainer;
import model.Definition;
import model.ExampleSentence;
import ralbevan.se.nheengare.R;
import view.WordInfoView;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    /** As MainActivity starts it: the word's id under the "Word" extra. */
    private static DetailActivity open(final int wordId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class);
        return Robolectric.buildActivity(DetailActivity.class, intent.putExtra("Word", wordId)).setup().get();
    }

    private static String text(final DetailActivity activity, final int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void filterTranslations(final boolean enabled) {
        // Sets the translation filter switch and turns Nheengatu off; commit writes synchronously,
        // so the next open sees both values.
        AppContainer.getInstance(RuntimeEnvironment.getApplication()).filterSettings.preferences.edit()
                .putBoolean("pkFilterTranslation", enabled).putBoolean("pkFtNh", false).commit();
    }

    @Test
    public void detailShowsEverySectionOfTheWord() {
        // Word 8 is the Spanish "pez"; with no filter on, it has three translation rows, the first
        // being "pirá".
        DetailActivity activity = open(8);
        assertEquals("pez", activity.getTitle().toString());
        assertEquals("pez", text(activity, R.id.textViewDetailTitle));
        assertEquals(R.drawable.flag_es, shadowOf(activity.flagView.getDrawable()).getCreatedFromResId());

        LinearLayout translations = activity.translationsLayout;
        assertEquals(3, translations.getChildCount());
        assertEquals("pirá", ((TextView) translations.getChildAt(0).findViewById(R.id.textViewTranslation)).getText().toString());
        assertEquals(90, ((ProgressBar) translations.getChildAt(0).findViewById(R.id.progressBarTranslation)).getProgress());
        // Class names are joined with ", " and pronunciations are shown one per line.
        assertEquals("substantivo, masculino", text(activity, R.id.textViewGrammatical));
        assertEquals("/peθ/\n/pes/", text(activity, R.id.textViewAfi));

        Spanned examples = (Spanned) ((TextView) activity.findViewById(R.id.textViewExample)).getText();
        List<String> bold = new ArrayList<>();
        // Only bold spans are counted; the forms "pez" and "peces" are the marked ones, trimmed of
        // surrounding spaces.
        for (StyleSpan span : examples.getSpans(0, examples.length(), StyleSpan.class)) {
            if (span.getStyle() == Typeface.BOLD) {
                bold.add(examples.subSequence(examples.getSpanStart(span), examples.getSpanEnd(span)).toString().trim());
            }
        }
        assertEquals(List.of("pez", "peces"), bold);
    }

    @Test
    public void exampleEndingWithTheWordKeepsIt() {
        ExampleSentence example = new ExampleSentence();
        example.text = "Vejo o sol";
        Definition definition = new Definition();
        definition.examples.add(example);
        WordInfoView view = new WordInfoView(RuntimeEnvironment.getApplication(),
                new ArrayList<>(List.of(definition)), new ArrayList<>(List.of("sol")));
        // The form "sol" ends the sentence with nothing after it, and the text must still come out
        // whole.
        assertEquals("Vejo o sol", view.findText(R.id.textViewExample).getText().toString().trim());
    }

    @Test
    public void wordWithoutSectionsCollapsesEachOne() {
        DetailActivity activity = open(12);
        // Word 12 has none of the four sections, so each layout is collapsed to height 0.
        assertEquals(0, activity.translationsLayout.getLayoutParams().height);
        assertEquals(0, activity.grammarLayout.getLayoutParams().height);
        assertEquals(0, activity.examplesLayout.getLayoutParams().height);
        assertEquals(0, activity.afiLayout.getLayoutParams().height);
    }

    @Test
    public void tappingATranslationOpensItsDetail() {
        open(8).translationsLayout.getChildAt(0).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        // The first row of "pez" opens word 2, the target of its first translation.
        assertEquals(2, next.getIntExtra("Word", -1));
    }

    @Test
    public void translationFilterHidesTurnedOffLanguageOnlyWhenOn() {
        filterTranslations(false);
        // With the switch off, the turned-off Nheengatu row still shows, so there are three rows.
        assertEquals(3, open(8).translationsLayout.getChildCount());
        filterTranslations(true);
        DetailActivity activity = open(8);
        // With the switch on, the Nheengatu row is dropped, so the Portuguese row comes first.
        assertEquals(2, activity.translationsLayout.getChildCount());
        assertEquals(R.drawable.flag_pt, shadowOf(((android.widget.ImageView) activity.translationsLayout.getChildAt(0)
                .findViewById(R.id.imageViewTranslation)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void detailMenuGoesUpSharesAndReportsTheWord() {
        DetailActivity activity = open(8);
        shadowOf(activity).clickMenuItem(R.id.action_share);
        // Share and report both carry the word's name in their texts.
        assertTrue(shadowOf(activity).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT).contains("pez"));

        shadowOf(activity).clickMenuItem(R.id.action_report_error);
        Intent email = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertTrue(email.getStringExtra(Intent.EXTRA_SUBJECT).contains("pez"));
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).contains("pez"));

        shadowOf(activity).clickMenuItem(android.R.id.home);
        // After the home item, the activity is finishing.
        assertTrue(activity.isFinishing());
    }
}
