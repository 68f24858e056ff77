/*
 * Robolectric tests for the home-screen widget, which shows one word and stores its id per widget
 * in WordPrefs. setUp places a widget on a shadow AppWidgetManager, and the provider is expected
 * to fill in its view. The tests then compare the widget's text with the word behind the saved id,
 * after a tap starts WidgetService, after an explicit update, and after an intent with no widget
 * id.
 */
package ralbevan.se.nheengare.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import core.AppContainer;
import prefs.WordPrefs;
import ralbevan.se.nheengare.R;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

    private final Application context = RuntimeEnvironment.getApplication();
    private ShadowAppWidgetManager home;
    private int widgetId;

    @Before
    public void setUp() {
        // The shadow manager plays the home screen: it creates the widget and holds the views the
        // provider pushes.
        this.home = shadowOf(AppWidgetManager.getInstance(this.context));
        this.widgetId = this.home.createWidget(WidgetProvider.class, R.layout.widget);
    }

    private String shown() {
        return ((TextView) this.home.getViewFor(this.widgetId).findViewById(R.id.textViewWidgetWord)).getText().toString();
    }

    private String savedWord() {
        // Maps the id saved for this widget through the AppContainer word list, so the text on
        // screen can be checked against what was stored.
        return AppContainer.getInstance(this.context).getWord(WordPrefs.getWordId(this.context, this.widgetId)).getName();
    }

    @Test
    public void addedWidgetShowsAWord() {
        assertEquals(savedWord(), shown());
    }

    @Test
    public void tapStartsTheServiceThatSavesAndShowsAnotherWord() {
        String before = shown();
        this.home.getViewFor(this.widgetId).findViewById(R.id.textViewWidgetWord).performClick();
        // A tap is expected to start a service rather than redraw the widget; the intent names the
        // widget under the "WidgetID" extra.
        Intent tap = shadowOf(this.context).getNextStartedService();
        assertEquals(this.widgetId, tap.getIntExtra("WidgetID", -1));

        // Runs the service on the captured intent with flags 0 and start id 1; the new word must
        // differ from the old one and be the one now saved.
        Robolectric.buildService(WidgetService.class, tap).create().startCommand(0, 1);
        assertNotEquals(before, shown());
        assertEquals(savedWord(), shown());
    }

    @Test
    public void updateShowsTheSavedWord() {
        // Word id 5 is expected to be "peixe" in the loaded word list.
        WordPrefs.setWordId(this.context, this.widgetId, 5);
        new WidgetProvider().onUpdate(this.context, AppWidgetManager.getInstance(this.context), new int[] {this.widgetId});
        assertEquals("peixe", shown());
    }

    @Test
    public void intentWithoutWidgetIdChangesNothing() {
        String before = shown();
        // Without a WidgetID extra, the service must leave both the shown word and the saved id as
        // they were.
        Robolectric.buildService(WidgetService.class, new Intent()).create().startCommand(0, 1);
        assertEquals(before, shown());
        assertEquals(before, savedWord());
    }
}
