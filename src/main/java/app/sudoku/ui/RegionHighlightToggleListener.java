/*
 * Stores the region-highlight switch state in the settings activity's preferences each time the
 * user flips it.
 */
package app.sudoku.ui;

import android.widget.CompoundButton;

import com.app.android.sudokupro.R;
import com.app.android.sudokupro.SettingsActivity;

public class RegionHighlightToggleListener implements CompoundButton.OnCheckedChangeListener
{

    public final SettingsActivity activity;

    public RegionHighlightToggleListener(SettingsActivity activity)
    {
        this.activity = activity;
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {

        // apply() returns at once and writes to disk in the background; the in-memory value
        // updates immediately, so later reads see it.
        activity.preferences.edit()
                .putBoolean(
                        activity.getString(R.string.settings_preferences_region_highlight_is_on_key),
                        isChecked)
                .apply();

    }
}
