package app.sudoku.ui;

import com.app.android.sudokupro.Application.MyApplication;
import com.app.android.sudokupro.MainActivity;
import com.app.android.sudokupro.R;

public class SettingsLoadedCallback implements MyApplication.UpdateListener
{

    public final MainActivity activity;

    /**
     * Reloads the ads and keys state from the saved preferences.
     */
    @Override
    public void onUpdate()
    {

        /* Restores previous state from the saved preferences, where it is. */
        activity.adsRemoved = activity.settingsPreferences.getBoolean(activity.getString(R.string.settings_preferences_ads_removed_key), false);

        // If no key count has been stored yet, the integer resource default_number_of_keys is
        // used.
        activity.remainingKeys = activity.settingsPreferences
                .getInt(activity.getString(R.string.settings_preferences_number_of_left_keys_key),
                        activity.getResources().getInteger(R.integer.default_number_of_keys));

        //Sets the number keys from storage.
        activity.keysNumberTextView.setText(String.valueOf(activity.remainingKeys));

    }

    public SettingsLoadedCallback(MainActivity activity)
    {

        this.activity = activity;

    }

}
