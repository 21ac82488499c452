/*
 * Opens the privacy policy page in an outside app when clicked, starting it from the settings
 * activity.
 */
package app.sudoku.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.app.android.sudokupro.SettingsActivity;

public class PrivacyPolicyClickListener implements View.OnClickListener
{

    public final SettingsActivity activity;

    /**
     * Opens the privacy policy page.
     *
     * @param view The clicked view.
     */
    @Override
    public void onClick(View view)
    {

        // ACTION_VIEW with an https URI is an implicit intent, so the system picks the app that
        // shows the page, typically a browser.
        activity.startActivity(
                new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://policy-pages.example/privacy.html")));

    }

    public PrivacyPolicyClickListener(SettingsActivity activity)
    {
        this.activity = activity;
    }

}
