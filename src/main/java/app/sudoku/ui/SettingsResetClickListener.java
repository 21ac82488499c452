/*
 * On click, forwards the owning activity to the static SettingsActivity.openStatistics, which does
 * the rest.
 */
package app.sudoku.ui;

import android.view.View;

import com.app.android.sudokupro.SettingsActivity;

public class SettingsResetClickListener implements View.OnClickListener {
    public final SettingsActivity activity;
    public SettingsResetClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SettingsActivity.openStatistics(activity);
    }
}
