/*
 * Reads the two filter switches from the app's default SharedPreferences and passes settings
 * changes on to the open screens. BaseActivity adds and removes itself in listeners, and
 * PreferenceSaver writes a value and then calls notifyListeners.
 */
package core;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;

import base.BaseActivity;

/**
 *         Filtros de idioma, salvos nas SharedPreferences padrão do aplicativo.
 */
public class FilterSettings {

    public final SharedPreferences preferences;

    /**
     * The open screens; each one is told of every saved change through onSettingsChanged.
     */
    public final ArrayList<BaseActivity> listeners = new ArrayList<>();

    public FilterSettings(final Context context) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    // Both filters are off until turned on.
    public boolean isSearchFilterEnabled() {
        return this.preferences.getBoolean("pkFilterSearch", false);
    }

    public boolean isTranslationFilterEnabled() {
        return this.preferences.getBoolean("pkFilterTranslation", false);
    }

    public void notifyListeners() {
        // Iterating over a copy lets a listener add or remove screens during its callback without
        // a ConcurrentModificationException.
        for (BaseActivity listener : new ArrayList<>(this.listeners)) {
            listener.onSettingsChanged(this);
        }
    }
}
