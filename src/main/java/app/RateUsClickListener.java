/*
 * Click handler for the settings screen; every tap shows a new RatingDialog through the activity's
 * support fragment manager under the tag "rate".
 */
package app;

import android.view.View;

import app.dialog.RatingDialog;

import com.app.android.sudokupro.SettingsActivity;

/**
 * Opens the star rating dialog from the settings screen.
 */
public class RateUsClickListener implements View.OnClickListener
{

    public final SettingsActivity activity;

    public RateUsClickListener(SettingsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        new RatingDialog().show(activity.getSupportFragmentManager(), "rate");
    }

}
