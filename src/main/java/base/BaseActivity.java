/*
 * Base for the app's screens. Each screen registers as a FilterSettings listener in onCreate and
 * is removed in onDestroy. Layout work is split into hook methods that subclasses override:
 * onPostCreate calls initViews and then populateViews once the subclass has set its layout, and
 * onDestroy calls clearViews. FilterSettings.notifyListeners calls onSettingsChanged. The typed
 * find helpers, revealViews and the intent helpers serve subclasses and tests.
 */
package base;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import core.AppContainer;
import core.FilterSettings;

/**
 *         Base das telas: monta as views depois que a subclasse define o layout em onCreate, e
 *         recebe as mudanças das configurações.
 */
public class BaseActivity extends Activity {

    //
    // ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================
    //

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calling getInstance here builds the shared container, and so parses the dictionary, when
        // the first screen opens; the screen stays in the listener list until onDestroy.
        AppContainer.getInstance(this).filterSettings.listeners.add(this);
    }

    /**
     * Runs after the subclass's onCreate has set the content view; getDictionary() loads the
     * dictionary the first time it is asked for.
     */
    @Override
    public void onPostCreate(final Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initViews();
        populateViews();
    }

    @Override
    public void onDestroy() {
        // Removing the screen here is what keeps the shared listener list from holding screens
        // that have finished.
        AppContainer.getInstance(this).filterSettings.listeners.remove(this);
        clearViews();
        super.onDestroy();
    }

    //
    // ===========================================================
    // Methods
    // ===========================================================
    //

    public void initViews() {
    }

    /**
     * Runs right after initViews, so the views a subclass looked up there are available when it
     * fills them here.
     */
    public void populateViews() {
    }

    public void clearViews() {
    }

    /**
     * Receives the settings object from notifyListeners; the default does nothing with it.
     */
    public void onSettingsChanged(final FilterSettings settings) {
    }

    public AppContainer getDictionary() {
        return AppContainer.getInstance(this);
    }

    /**
     * Each find helper relies on the generic return type of findViewById; the id must name a view
     * of that class, or the cast at the call fails with ClassCastException.
     */
    public EditText findEditText(final int id) {
        return findViewById(id);
    }

    public ListView findListView(final int id) {
        return findViewById(id);
    }

    public TextView findTextView(final int id) {
        return findViewById(id);
    }

    public ImageView findImageView(final int id) {
        return findViewById(id);
    }

    public LinearLayout findLinearLayout(final int id) {
        return findViewById(id);
    }

    /**
     * Every id passed must exist in the current layout, since each result is used directly.
     */
    public void revealViews(final int[] ids) {
        for (int id : ids) {
            findViewById(id).setVisibility(View.VISIBLE);
        }
    }

    /** Back to the screen this one came from. */
    public void navigateUp() {
        finish();
    }

    /** The user picks the mail app and fills in the address. */
    public void sendEmail(final String subject, final String content) {
        // ACTION_SENDTO with mailto data is matched only by mail apps; the subject and body go in
        // as extras.
        Intent email = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        email.putExtra(Intent.EXTRA_SUBJECT, subject);
        email.putExtra(Intent.EXTRA_TEXT, content);
        startActivity(email);
    }

    public void shareText(final String text) {
        Intent share = new Intent(Intent.ACTION_SEND);
        // The plain-text type lets any app that accepts shared text receive it.
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(share);
    }
}
