/*
 * Prints the rows the main screen shows for one search, so the results can be inspected from the
 * command line; with no "query" property the empty query lists every word.
 */
package ralbevan.se.nheengare;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start under Robolectric, its host: MainActivity as the launcher opens it, then a
 * search for the system property "query", printing the rows that the result list shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws InterruptedException {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        // The first wait lets the starting search finish, so the search below does not overlap it
        // and its rows are the ones printed.
        MainActivityTest.awaitSearch(activity);
        activity.searchInput.setText(System.getProperty("query", ""));
        MainActivityTest.awaitSearch(activity);
        for (int row = 0; row < activity.resultList.getCount(); ++row) {
            System.out.println(activity.resultList.getItemAtPosition(row));
        }
    }
}
