/*
 * Robolectric tests for the configuration screen, which shows two filter switches (search and
 * translation), each with a foldable group of four language switches. Each test seeds or reads the
 * filter preferences held by the shared AppContainer, opens the activity through open(), and then
 * checks the switches, the saved keys or the folded layout heights. One test also opens
 * MainActivity first, to check that a change saved here reaches a main screen that is already
 * open.
 */
package ralbevan.se.nheengare.activities.configuration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Map;

import core.AppContainer;
import ralbevan.se.nheengare.MainActivity;
import ralbevan.se.nheengare.MainActivityTest;
import ralbevan.se.nheengare.R;

@RunWith(RobolectricTestRunner.class)
public class ConfigurationsActivityTest {

    /**
     * Returns the preference store held by the AppContainer singleton, so tests can seed and check
     * the same values the activity uses.
     */
    private static SharedPreferences preferences() {
        return AppContainer.getInstance(RuntimeEnvironment.getApplication()).filterSettings.preferences;
    }

    /** As the main menu's Configurations starts it. */
    private static ConfigurationsActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfigurationsActivity.class);
        ConfigurationsActivity activity = Robolectric.buildActivity(ConfigurationsActivity.class, intent).setup().get();
        // Runs the work queued on the main thread during setup before any assertion, so the layout
        // heights the activity records are already set.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void openShowsSavedSwitchesAndFoldsFiltersThatAreOff() {
        // commit() writes synchronously, so the values are stored before the activity reads them;
        // the search filter key is left unset and is expected to open as off.
        preferences().edit().putBoolean("pkFilterTranslation", true).putBoolean("pkFtEs", false).commit();
        ConfigurationsActivity activity = open();
        assertFalse(activity.searchSwitch.isChecked());
        assertTrue(activity.searchPortugueseSwitch.isChecked());
        assertTrue(activity.translationSwitch.isChecked());
        assertFalse(activity.translationSpanishSwitch.isChecked());
        assertTrue(activity.translationEnglishSwitch.isChecked());
        assertEquals(0, activity.searchLayout.getLayoutParams().height);
        // translationLayoutHeight holds the unfolded group's measured height, and the group stays
        // open because its filter is on.
        assertTrue(activity.translationLayoutHeight > 0);
        assertEquals(activity.translationLayoutHeight, activity.translationLayout.getHeight());
    }

    @Test
    public void eachSwitchSavesItsOwnKey() {
        ConfigurationsActivity activity = open();
        Map<Integer, String> keys = Map.of(R.id.switchConfigSearch, "pkFilterSearch",
                R.id.switchConfigTranslation, "pkFilterTranslation",
                R.id.switchConfigSearchNheengatu, "pkFsNh", R.id.switchConfigSearchPortuguese, "pkFsPt",
                R.id.switchConfigSearchSpanish, "pkFsEs", R.id.switchConfigSearchEnglish, "pkFsIn",
                R.id.switchConfigTranslationNheengatu, "pkFtNh", R.id.switchConfigTranslationPortuguese, "pkFtPt",
                R.id.switchConfigTranslationSpanish, "pkFtEs", R.id.switchConfigTranslationEnglish, "pkFtIn");
        for (Map.Entry<Integer, String> key : keys.entrySet()) {
            // The fallback is the assumed default: the two pkFilter keys start off and every
            // language key starts on.
            boolean before = preferences().getBoolean(key.getValue(), !key.getValue().startsWith("pkFilter"));
            activity.findSwitch(key.getKey()).toggle();
            // Using before as the fallback means a toggle that writes nothing reads back unchanged
            // and fails the check; the key is the failure message.
            assertEquals(key.getValue(), !before, preferences().getBoolean(key.getValue(), before));
        }
    }

    @Test
    public void savedChangeReachesTheOpenMainScreen() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainActivityTest.awaitSearch(main);
        ConfigurationsActivity activity = open();
        activity.searchSwitch.setChecked(true);
        activity.searchEnglishSwitch.setChecked(false);
        // The main screen is not rebuilt, so its list can only change by picking up the saved
        // preferences.
        MainActivityTest.awaitSearch(main);
        assertEquals(9, main.resultList.getCount());
        assertFalse(main.words.contains(AppContainer.getInstance(main).getWord(10)));
    }

    @Test
    public void filterSwitchFoldsAndUnfoldsItsLanguages() {
        ConfigurationsActivity activity = open();
        activity.searchSwitch.setChecked(true);
        // Advancing the clock by a second lets the unfold run to its end before the height is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(activity.searchLayoutHeight, activity.searchLayout.getLayoutParams().height);
        activity.translationSwitch.setChecked(true);
        activity.translationSwitch.setChecked(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(10, activity.translationLayout.getLayoutParams().height);
    }
}
