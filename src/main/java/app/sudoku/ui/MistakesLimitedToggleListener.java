package app.sudoku.ui;

import android.widget.CompoundButton;

import com.app.android.sudokupro.R;
import com.app.android.sudokupro.SettingsActivity;

public class MistakesLimitedToggleListener implements CompoundButton.OnCheckedChangeListener
{

    public final SettingsActivity activity;


    /**
     * Constructs a |CompoundButton.OnCheckedChangeListener| that makes appropriate updates
     * to the settings object of the supplied |SettingsActivity|.
     * @param activity The |SettingsActivity| object which this |CompoundButton.OnCheckedChangeListener|
     *                 will prevalently operate on.
     * @see SettingsActivity
     */
    public MistakesLimitedToggleListener(SettingsActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Stores whether mistakes are limited.
     *
     * @param buttonView The switch whose state changed.
     * @param isChecked The new state of the switch.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        // Stores the switch state under the mistakes-limited key. apply() writes asynchronously.
        activity.preferences.edit()
                .putBoolean(
                        activity.getString(R.string.settings_preferences_mistakes_are_limited_key),
                        isChecked)
                .apply();
    }
}
