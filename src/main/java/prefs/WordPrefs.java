/*
 * Stores per-slot word ids and timestamps in the app's default SharedPreferences, keyed by a
 * prefix plus the slot index. Reading an id that was never stored writes -1 for that slot and
 * returns -1.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 *
 * Salva e recupera dados de palavras em SharedPreferences.
 */

 public class WordPrefs {

    //
    // ===========================================================
    // Methods
    // ===========================================================
    //

    public static void setWordTime(final Context context, final int prefIndex, final long time) {
      final SharedPreferences.Editor editor = PreferenceManager
        .getDefaultSharedPreferences(context).edit();
      // The time key is built inline as "W_T_" plus the index, while id keys come from wordIdKey.
      editor.putLong("W_T_" + prefIndex, time);
      // apply writes to disk in the background, but later reads of these preferences see the new
      // value at once.
      editor.apply();
    }

    public static void setWordId(final Context context, final int prefIndex, final int wordId) {
      final SharedPreferences.Editor editor = PreferenceManager
        .getDefaultSharedPreferences(context).edit();
      editor.putInt(wordIdKey(prefIndex), wordId);
      editor.apply();
    }

    public static int getWordId(final Context context, final int prefIndex) {
      final int wordId = PreferenceManager.getDefaultSharedPreferences(context)
          .getInt(wordIdKey(prefIndex), 0);

      // Valor ausente: salva e retorna -1.
      if (wordId == 0) {
        setWordId(context, prefIndex, -1);
        return -1;
      }
      return wordId;
    }

    /**
     * Both setWordId and getWordId use this, so they always agree on the key; index 3 gives
     * "WORD_ID_3".
     */
    public static String wordIdKey(final int prefIndex) {
      return "WORD_ID_" + prefIndex;
    }
}
