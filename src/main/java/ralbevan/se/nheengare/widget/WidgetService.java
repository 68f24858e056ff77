/*
 * Started with a widget id extra, it stores the widget state's current word id for that widget and
 * then shows the state's next word on it.
 */
package ralbevan.se.nheengare.widget;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import state.WidgetState;

import prefs.WordPrefs;

/**
 * Service to update the widget
 * 
 */
public class WidgetService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // -1 marks a missing WidgetID extra, in which case nothing is updated.
        int appWidgetId = intent.getIntExtra("WidgetID", -1);
        if (appWidgetId != -1) {
            WidgetState state = WidgetProvider.getState(this.getApplicationContext());
            WordPrefs.setWordId(this.getApplicationContext(), appWidgetId, state.wordId);
            WidgetProvider.showWord(this.getApplicationContext(), appWidgetId, state.getNextWord());
        }
        // The system will not restart this service after killing it.
        return START_NOT_STICKY;
    }

}
