/*
 * Stores the same-number highlight switch state in the settings activity's preferences on every
 * toggle.
 */
package app.sudoku.ui;

import android.widget.CompoundButton;

import com.app.android.sudokupro.R;
import com.app.android.sudokupro.SettingsActivity;

public class SameNumberHighlightToggleListener implements CompoundButton.OnCheckedChangeListener
{

    public final SettingsActivity activity;

    public SameNumberHighlightToggleListener(SettingsActivity activity)
    {
        this.activity = activity;
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {

        // Only a boolean is written under the resource-defined key; switching off stores false
        // rather than removing the entry, so readers get false instead of their default.
        activity.preferences.edit()
                .putBoolean(
                        activity.getString(R.string.settings_preferences_same_number_cell_highlight_is_on_key),
                        isChecked)
                .apply();

    }
}
