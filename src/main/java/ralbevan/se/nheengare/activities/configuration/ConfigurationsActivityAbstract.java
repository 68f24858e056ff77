/*
 * Sets the configurations layout, records the full heights of its search and translation filter
 * sections, and folds each section whose filter is off. Subclasses must set searchLayout and
 * translationLayout before populateViews runs, for example in initViews, which BaseActivity calls
 * first.
 */
package ralbevan.se.nheengare.activities.configuration;

import android.os.Bundle;
import android.widget.RelativeLayout;

import base.BaseActivity;

import core.AppContainer;
import core.FilterSettings;

import ralbevan.se.nheengare.R;

/**
 *         Layout da tela de configurações e as alturas que HeightAnimation usa.
 */
public abstract class ConfigurationsActivityAbstract extends BaseActivity {

    public RelativeLayout searchLayout = null;
    public RelativeLayout translationLayout = null;
    /**
     * Both heights stay zero until the posted task runs; they then keep the unfolded heights,
     * which a folded section needs to expand again.
     */
    public int searchLayoutHeight = 0;
    public int translationLayoutHeight = 0;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_configurations);
    }

    /**
     * Once laid out, takes the layouts' full heights, then folds the one whose filter is off to
     * the height that onCheckedChanged folds it to.
     */
    @Override
    public void populateViews() {
        // Heights are still zero before the first layout pass, so reading them is deferred to a
        // task posted to the main thread.
        this.searchLayout.post(new Runnable() {
            @Override
            public void run() {
                // These are measured before any folding, so they are the full heights.
                searchLayoutHeight = searchLayout.getHeight();
                translationLayoutHeight = translationLayout.getHeight();
                FilterSettings settings = AppContainer.getInstance(getApplicationContext()).filterSettings;
                if (!settings.isSearchFilterEnabled()) {
                    searchLayout.getLayoutParams().height = 0;
                    searchLayout.requestLayout();
                }
                if (!settings.isTranslationFilterEnabled()) {
                    translationLayout.getLayoutParams().height = 10;
                    translationLayout.requestLayout();
                }
            }
        });
    }

    public RelativeLayout findLayout(final int id) {
        return findViewById(id);
    }
}
