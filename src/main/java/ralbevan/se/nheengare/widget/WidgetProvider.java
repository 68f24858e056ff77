/*
 * Drives the home-screen widgets, each showing one dictionary word. onUpdate gives a widget with
 * no stored word the word after the last one shown, stores it, and shows it through showWord.
 * showWord also wires a tap to WidgetService with the widget's id. The static lastWord links these
 * calls: getState reads it to choose the next word and showWord updates it, so several new widgets
 * in one update get consecutive words.
 */
package ralbevan.se.nheengare.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import java.util.ArrayList;

import core.AppContainer;

import model.Word;

import prefs.WordPrefs;

import state.WidgetState;

import ralbevan.se.nheengare.R;

/**
 *         Widget que mostra uma palavra do dicionário; um toque mostra outra.
 */
public class WidgetProvider extends AppWidgetProvider {

    // The word shown last, by any widget.
    private static Word lastWord = null;

    @Override
    public void onUpdate(final Context context, final AppWidgetManager appWidgetManager, final int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            // -1 means that no word is stored for this widget yet.
            int wordId = WordPrefs.getWordId(context, appWidgetId);
            if (wordId == -1) {
                wordId = getState(context).wordId;
                WordPrefs.setWordId(context, appWidgetId, wordId);
            }
            showWord(context, appWidgetId, AppContainer.getInstance(context).getWord(wordId));
        }
    }

    /**
     * The word after the one shown last, in dictionary order.
     */
    public static WidgetState getState(final Context context) {
        AppContainer dictionary = AppContainer.getInstance(context);
        ArrayList<Word> words = dictionary.allWords;
        // indexOf gives -1 for a null or unknown lastWord, so the first word is chosen. With 12
        // words and lastWord at index 11, (11 + 1) % 12 wraps round to 0.
        Word next = words.get((words.indexOf(lastWord) + 1) % words.size());
        return new WidgetState(dictionary, next.id);
    }

    public static void showWord(final Context context, final int appWidgetId, final Word word) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget);
        views.setTextViewText(R.id.textViewWidgetWord, word.getName());

        // A tap starts WidgetService with the widget id under "WidgetID"; FLAG_UPDATE_CURRENT puts
        // the new extras into an existing PendingIntent with the same request code.
        Intent tap = new Intent(context, WidgetService.class);
        tap.putExtra("WidgetID", appWidgetId);
        // The widget id as request code gives each widget its own PendingIntent.
        views.setOnClickPendingIntent(R.id.textViewWidgetWord, PendingIntent.getService(context,
                appWidgetId, tap, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));

        AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, views);
        // Set after the widget is updated, so the next getState call moves on from this word.
        lastWord = word;
    }
}
