/*
 * Lets the user turn the search and translation filters on and off, each with a master switch and
 * four per-language switches, and stores every change in the FilterSettings preferences held by
 * the AppContainer singleton. initViews must run first: it binds the switches and the two
 * collapsible layouts, loads their saved states and only then registers this activity as the
 * listener. onCheckedChanged picks a preference key from the id of the toggled switch and saves
 * the new state; the two master switches also animate their layout's height. clearViews drops the
 * switch references again.
 */
package ralbevan.se.nheengare.activities.configuration;

import android.widget.CompoundButton;
import android.widget.Switch;

import animation.HeightAnimation;
import core.AppContainer;
import core.FilterSettings;
import settings.PreferenceSaver;

import ralbevan.se.nheengare.R;

/**
 * Represents the Configuration's Activity
 * 
 */
public class ConfigurationsActivity extends ConfigurationsActivityAbstract
        implements CompoundButton.OnCheckedChangeListener {

    /**
     * <b>Search</b> switch component
     */
    public Switch searchSwitch;
    /**
     * <b>Search Nheengatu </b> switch component
     */
    public Switch searchNheengatuSwitch;
    /**
     * <b>Search Portuguese </b> switch component
     */
    public Switch searchPortugueseSwitch;
    /**
     * <b>Search Spanish </b> switch component
     */
    public Switch searchSpanishSwitch;
    /**
     * <b>Search English </b> switch component
     */
    public Switch searchEnglishSwitch;
    /**
     * <b>Translation</b> switch component
     */
    public Switch translationSwitch;
    /**
     * <b>Translation Nheengatu </b> switch component
     */
    public Switch translationNheengatuSwitch;
    /**
     * <b>Translation Portuguese </b> switch component
     */
    public Switch translationPortugueseSwitch;
    /**
     * <b>Translation Spanish </b> switch component
     */
    public Switch translationSpanishSwitch;
    /**
     * <b>Translation English </b> switch component
     */
    public Switch translationEnglishSwitch;

    /**
     * Every switch field stays null until initViews binds it, so no switch may be touched before
     * that call.
     */
    public ConfigurationsActivity() {
        this.searchSwitch = null;
        this.searchNheengatuSwitch = null;
        this.searchPortugueseSwitch = null;
        this.searchSpanishSwitch = null;
        this.searchEnglishSwitch = null;
        this.translationSwitch = null;
        this.translationNheengatuSwitch = null;
        this.translationPortugueseSwitch = null;
        this.translationSpanishSwitch = null;
        this.translationEnglishSwitch = null;
    }

    /**
     * Binds every switch to its layout view, loads its saved state, then registers this activity
     * as listener. Each language switch defaults to on when its key has never been saved.
     */
    @Override
    public void initViews() {
        this.searchSwitch = findSwitch(R.id.switchConfigSearch);
        this.searchNheengatuSwitch = findSwitch(R.id.switchConfigSearchNheengatu);
        this.searchPortugueseSwitch = findSwitch(R.id.switchConfigSearchPortuguese);
        this.searchSpanishSwitch = findSwitch(R.id.switchConfigSearchSpanish);
        this.searchEnglishSwitch = findSwitch(R.id.switchConfigSearchEnglish);
        this.translationSwitch = findSwitch(R.id.switchConfigTranslation);
        this.translationNheengatuSwitch = findSwitch(R.id.switchConfigTranslationNheengatu);
        this.translationPortugueseSwitch = findSwitch(R.id.switchConfigTranslationPortuguese);
        this.translationSpanishSwitch = findSwitch(R.id.switchConfigTranslationSpanish);
        this.translationEnglishSwitch = findSwitch(R.id.switchConfigTranslationEnglish);
        // The master switches read their state through FilterSettings methods; the per-language
        // switches read the same keys that onCheckedChanged writes, so a key renamed in one place
        // must be renamed in the other.
        this.searchSwitch.setChecked(AppContainer.getInstance(this.getApplicationContext()).filterSettings.isSearchFilterEnabled());
        this.searchNheengatuSwitch.setChecked(AppContainer.getInstance(this.getApplicationContext()).filterSettings.preferences.getBoolean("pkFsNh", true));
        this.searchPortugueseSwitch.setChecked(AppContainer.getInstance(this.getApplicationContext()).filterSettings.preferences.getBoolean("pkFsPt", true));
        this.searchSpanishSwitch.setChecked(AppContainer.getInstance(this.getApplicationContext()).filterSettings.preferences.getBoolean("pkFsEs", true));
        this.searchEnglishSwitch.setChecked(AppContainer.getInstance(this.getApplicationContext()).filterSettings.preferences.getBoolean("pkFsIn", true));
        this.translationSwitch.setChecked(AppContainer.getInstance(this.getApplicationContext()).filterSettings.isTranslationFilterEnabled());
        this.translationNheengatuSwitch.setChecked(AppContainer.getInstance(this.getApplicationContext()).filterSettings.preferences.getBoolean("pkFtNh", true));
        this.translationPortugueseSwitch.setChecked(AppContainer.getInstance(this.getApplicationContext()).filterSettings.preferences.getBoolean("pkFtPt", true));
        this.translationSpanishSwitch.setChecked(AppContainer.getInstance(this.getApplicationContext()).filterSettings.preferences.getBoolean("pkFtEs", true));
        this.translationEnglishSwitch.setChecked(AppContainer.getInstance(this.getApplicationContext()).filterSettings.preferences.getBoolean("pkFtIn", true));
        // Listeners are registered only after every setChecked call above, because a listener
        // already in place would fire on each setChecked and write the value just loaded straight
        // back through PreferenceSaver.
        this.searchSwitch.setOnCheckedChangeListener(this);
        this.searchNheengatuSwitch.setOnCheckedChangeListener(this);
        this.searchPortugueseSwitch.setOnCheckedChangeListener(this);
        this.searchSpanishSwitch.setOnCheckedChangeListener(this);
        this.searchEnglishSwitch.setOnCheckedChangeListener(this);
        this.translationSwitch.setOnCheckedChangeListener(this);
        this.translationNheengatuSwitch.setOnCheckedChangeListener(this);
        this.translationPortugueseSwitch.setOnCheckedChangeListener(this);
        this.translationSpanishSwitch.setOnCheckedChangeListener(this);
        this.translationEnglishSwitch.setOnCheckedChangeListener(this);
        // onCheckedChanged starts animations on these two layouts when a master switch toggles, so
        // both must be found here before any toggle is handled.
        this.searchLayout = findLayout(R.id.relativeLayoutConfigSearch);
        this.translationLayout = findLayout(R.id.relativeLayoutConfigTranslation);
    }

    /**
     * Dispatches on the id of the toggled view rather than on the fields, so it does not depend on
     * the switch fields being set; an id outside the ten handled below is ignored. Every branch
     * fetches FilterSettings from AppContainer and passes the new state, a new editor from its
     * preferences, the branch's key and the settings object to PreferenceSaver.save.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.switchConfigSearch) {
            // For example, switching search off animates the layout from its current height down
            // to 0, and switching it back on animates it up to searchLayoutHeight.
            this.searchLayout.startAnimation(new HeightAnimation(this.searchLayout, isChecked ? this.searchLayoutHeight : 0));
            FilterSettings settings = AppContainer.getInstance(this.getApplicationContext()).filterSettings;
            // Saved under pkFilterSearch; initViews does not read this key directly but asks
            // FilterSettings.isSearchFilterEnabled for the master state.
            PreferenceSaver.save(isChecked, settings.preferences.edit(), "pkFilterSearch", settings);
        } else if (buttonView.getId() == R.id.switchConfigTranslation) {
            // Same pattern as the search branch, with translationLayoutHeight as the target height
            // when the switch is checked.
            this.translationLayout.startAnimation(new HeightAnimation(this.translationLayout, isChecked ? this.translationLayoutHeight : 10));
            FilterSettings settings = AppContainer.getInstance(this.getApplicationContext()).filterSettings;
            // Saved under pkFilterTranslation; initViews gets the master state back through
            // isTranslationFilterEnabled instead of reading this key.
            PreferenceSaver.save(isChecked, settings.preferences.edit(), "pkFilterTranslation", settings);
        } else if (buttonView.getId() == R.id.switchConfigSearchNheengatu) {
            // The per-language branches save without animating; each key is the same one initViews
            // reads with a default of true, e.g. pkFsNh for the Nheengatu search switch.
            FilterSettings settings = AppContainer.getInstance(this.getApplicationContext()).filterSettings;
            PreferenceSaver.save(isChecked, settings.preferences.edit(), "pkFsNh", settings);
        } else if (buttonView.getId() == R.id.switchConfigSearchPortuguese) {
            FilterSettings settings = AppContainer.getInstance(this.getApplicationContext()).filterSettings;
            PreferenceSaver.save(isChecked, settings.preferences.edit(), "pkFsPt", settings);
        } else if (buttonView.getId() == R.id.switchConfigSearchSpanish) {
            FilterSettings settings = AppContainer.getInstance(this.getApplicationContext()).filterSettings;
            PreferenceSaver.save(isChecked, settings.preferences.edit(), "pkFsEs", settings);
        } else if (buttonView.getId() == R.id.switchConfigSearchEnglish) {
            FilterSettings settings = AppContainer.getInstance(this.getApplicationContext()).filterSettings;
            PreferenceSaver.save(isChecked, settings.preferences.edit(), "pkFsIn", settings);
        } else if (buttonView.getId() == R.id.switchConfigTranslationNheengatu) {
            // Translation keys use the pkFt prefix where search keys use pkFs; a key swapped
            // between the two groups would make a switch load another switch's saved state.
            FilterSettings settings = AppContainer.getInstance(this.getApplicationContext()).filterSettings;
            PreferenceSaver.save(isChecked, settings.preferences.edit(), "pkFtNh", settings);
        } else if (buttonView.getId() == R.id.switchConfigTranslationPortuguese) {
            FilterSettings settings = AppContainer.getInstance(this.getApplicationContext()).filterSettings;
            PreferenceSaver.save(isChecked, settings.preferences.edit(), "pkFtPt", settings);
        } else if (buttonView.getId() == R.id.switchConfigTranslationSpanish) {
            FilterSettings settings = AppContainer.getInstance(this.getApplicationContext()).filterSettings;
            PreferenceSaver.save(isChecked, settings.preferences.edit(), "pkFtEs", settings);
        } else if (buttonView.getId() == R.id.switchConfigTranslationEnglish) {
            FilterSettings settings = AppContainer.getInstance(this.getApplicationContext()).filterSettings;
            PreferenceSaver.save(isChecked, settings.preferences.edit(), "pkFtIn", settings);
        }
    }

    /**
     * Releases the ten switch references while leaving the two layout fields as they are;
     * initViews must run again before any switch field is used.
     */
    @Override
    public void clearViews() {
        this.searchSwitch = null;
        this.searchNheengatuSwitch = null;
        this.searchPortugueseSwitch = null;
        this.searchSpanishSwitch = null;
        this.searchEnglishSwitch = null;
        this.translationSwitch = null;
        this.translationNheengatuSwitch = null;
        this.translationPortugueseSwitch = null;
        this.translationSpanishSwitch = null;
        this.translationEnglishSwitch = null;
    }

    /**
     * Finds a {@link Switch} by ID and converts the result
     * 
     * @param id
     *            the Switch's id
     * @return the switch, if found
     */
    public Switch findSwitch(int id) {
        // findViewById returns null for an id missing from the layout; a view that is not a Switch
        // throws ClassCastException here.
        return super.findViewById(id);
    }
}
