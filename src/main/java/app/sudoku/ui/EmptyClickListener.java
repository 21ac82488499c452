/*
 * A click listener whose onClick does nothing; it only keeps the settings activity handed to its
 * constructor.
 */
package app.sudoku.ui;

import android.view.View;

import com.app.android.sudokupro.SettingsActivity;

public class EmptyClickListener implements View.OnClickListener
{

    public final SettingsActivity activity;

    /**
     * Does nothing.
     *
     * @param view The clicked view.
     */
    @Override
    public void onClick(View view) {}

    public EmptyClickListener(SettingsActivity otherActivity)
    {

        this.activity = otherActivity;

    }

}
