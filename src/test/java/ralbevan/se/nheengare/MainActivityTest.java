/*
 * Robolectric tests of the main screen: setUp builds MainActivity and waits for its first search,
 * then each test sets queries or preferences and checks the result rows, suggestions, started
 * intents and the words the filters keep. Searches run on a background thread and post their view
 * updates, so awaitSearch alternates sleeping with idling the main looper until searching stays
 * false. rows reads what the list shows through its adapter. The expected counts and names come
 * from the dictionary asset.
 */
package ralbevan.se.nheengare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import core.AppContainer;
import model.Language;
import model.Word;
import ralbevan.se.nheengare.activities.AboutActivity;
import ralbevan.se.nheengare.activities.DetailActivity;
import ralbevan.se.nheengare.activities.configuration.ConfigurationsActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    /** Waits for the background search and runs what it posts until no search is running. */
    public static void awaitSearch(final MainActivity activity) throws InterruptedException {
        // The loop ends after two checks in a row find no search running, and a running search
        // resets the count: readings of true, false, false end it after three rounds of at least
        // 50 ms each.
        for (int quiet = 0; quiet < 2; quiet = activity.searching ? 0 : quiet + 1) {
            Thread.sleep(50);
            // Idling the main looper runs posted work such as UiUpdater, which is what clears
            // searching.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static List<String> rows(final MainActivity activity) {
        List<String> rows = new ArrayList<>();
        for (int row = 0; row < activity.resultList.getCount(); ++row) {
            rows.add((String) activity.resultList.getItemAtPosition(row));
        }
        return rows;
    }

    @Before
    public void setUp() throws InterruptedException {
        // setup() runs create, start, post-create and resume, so initViews and populateViews have
        // run and the starting search may still be running.
        this.activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        awaitSearch(this.activity);
    }

    private List<String> search(final String query) throws InterruptedException {
        // Setting the text starts the search; the rows are read only after it has finished.
        this.activity.searchInput.setText(query);
        awaitSearch(this.activity);
        return rows(this.activity);
    }

    @Test
    public void startShowsSearchBoxAndEveryWordForEmptyQuery() {
        assertEquals(View.VISIBLE, this.activity.searchInput.getVisibility());
        // An empty query scores every word at least 2, so every word gets a row.
        assertEquals(AppContainer.getInstance(this.activity).allWords.size(), rows(this.activity).size());
    }

    @Test
    public void searchListsMatchesBestFirstAndOpensTheClickedRow() throws InterruptedException {
        List<String> rows = search("u");
        // "uka" starts with "u" and scores 2, ahead of "house" and "sun", which only contain it;
        // "casa" scores 0 and gets no row.
        assertEquals("uka", rows.get(0));
        assertTrue(rows.containsAll(List.of("house", "sun")));
        assertFalse(rows.contains("casa"));
        assertEquals("uka", ((AutoCompleteTextView) this.activity.searchInput).getAdapter().getItem(0));

        // Row 1 must open the word that row 1 shows, whose id is passed under the "Word" extra.
        this.activity.resultList.performItemClick(null, 1, 1);
        Intent detail = shadowOf(this.activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        Word word = AppContainer.getInstance(this.activity).getWord(detail.getIntExtra("Word", -1));
        assertEquals(rows.get(1), word.getName());

        // Tapped while the next search runs, a row still opens the word that it shows.
        this.activity.searchInput.setText("ca");
        // Sleeping without idling the looper lets the new search run but holds back its posted
        // list update, so row 0 still shows uka.
        Thread.sleep(300);
        this.activity.resultList.performItemClick(null, 0, 0);
        detail = shadowOf(this.activity).getNextStartedActivity();
        assertEquals("uka", AppContainer.getInstance(this.activity).getWord(detail.getIntExtra("Word", -1)).getName());
        // Waiting for the search to finish keeps its thread from outliving the test.
        awaitSearch(this.activity);
    }

    @Test
    public void searchFilterHidesTurnedOffLanguageOnlyWhenOn() throws InterruptedException {
        AppContainer.getInstance(this.activity).filterSettings.preferences.edit()
                .putBoolean("pkFsPt", false).commit();
        // commit writes synchronously, so the values are already stored when onSettingsChanged
        // starts the new search.
        this.activity.onSettingsChanged(null);
        awaitSearch(this.activity);
        // With the search filter off, turning Portuguese off changes nothing: all 12 words stay.
        assertEquals(12, this.activity.words.size());

        AppContainer.getInstance(this.activity).filterSettings.preferences.edit()
                .putBoolean("pkFilterSearch", true).commit();
        this.activity.onSettingsChanged(null);
        awaitSearch(this.activity);
        // With the filter on, 9 words remain, so the asset holds 3 Portuguese words.
        assertEquals(9, this.activity.words.size());
        for (Word word : this.activity.words) {
            assertFalse(word.language == Language.LanguageCode.PORTUGUESE);
        }
    }

    @Test
    public void mainMenuOpensScreensSendsEmailAndShares() {
        // getNextStartedActivity takes each started intent from Robolectric's record, so each
        // check sees only the intent from its own click.
        shadowOf(this.activity).clickMenuItem(R.id.action_config);
        assertEquals(ConfigurationsActivity.class.getName(),
                shadowOf(this.activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(this.activity).clickMenuItem(R.id.action_about);
        Intent about = shadowOf(this.activity).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        // Building the about screen from the captured intent checks that it starts.
        Robolectric.buildActivity(AboutActivity.class, about).setup();

        shadowOf(this.activity).clickMenuItem(R.id.action_speak);
        Intent email = shadowOf(this.activity).getNextStartedActivity();
        // The email and share checks compare against the string resources of the main screen.
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals(this.activity.getString(R.string.action_email_subject_main), email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(this.activity.getString(R.string.action_email_content_main), email.getStringExtra(Intent.EXTRA_TEXT));

        shadowOf(this.activity).clickMenuItem(R.id.action_share);
        Intent share = shadowOf(this.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(this.activity.getString(R.string.action_share_content_main), share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
