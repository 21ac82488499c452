/*
 * Saves the prevent-screen-timeout switch state to the settings activity's preferences whenever it
 * changes.
 */
package app.sudoku.ui;

import android.widget.CompoundButton;

import com.app.android.sudokupro.R;
import com.app.android.sudokupro.SettingsActivity;

public class ScreenTimeoutToggleListener implements CompoundButton.OnCheckedChangeListener
{

    public final SettingsActivity activity;

    public ScreenTimeoutToggleListener(SettingsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {

        // Only the stored preference changes here; the listener sets no window flags itself, and
        // apply() saves the value in the background without blocking.
        activity.preferences.edit()
                .putBoolean(
                        activity.getString(R.string.settings_preferences_prevent_screen_timeout_is_on_key),
                        isChecked)
                .apply();

    }
}
