/*
 * Writes one boolean preference and then notifies the open screens; apply updates memory at once,
 * so the screens already read the new value.
 */
package settings;

import android.content.SharedPreferences;

import core.FilterSettings;

/**
 *         Salva uma preferência e avisa as telas abertas.
 */
public class PreferenceSaver {

    public static void save(final boolean value, final SharedPreferences.Editor editor, final String key,
            final FilterSettings settings) {
        editor.putBoolean(key, value);
        editor.apply();
        settings.notifyListeners();
    }
}
