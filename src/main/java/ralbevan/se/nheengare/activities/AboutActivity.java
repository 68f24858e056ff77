/*
 * Shows the about layout; it overrides no BaseActivity hooks, so the empty defaults run once the
 * layout is set.
 */
package ralbevan.se.nheengare.activities;

import android.os.Bundle;

import base.BaseActivity;

import ralbevan.se.nheengare.R;

/**
 *         Sobre o aplicativo.
 */
public class AboutActivity extends BaseActivity {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }
}
