package app.sudoku.ui;

import android.content.Intent;
import android.view.View;

import com.app.android.sudokupro.GuideActivity;
import com.app.android.sudokupro.R;
import com.app.android.sudokupro.SettingsActivity;

/**
 * Opens the guide from the settings screen.
 */
public class GuideClickListener implements View.OnClickListener
{

    /**
     * A reference to the settings activity that starts the guide.
     */
    public final SettingsActivity activity;

    public GuideClickListener(SettingsActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Starts the guide activity, marking that it is not opened for the first time.
     *
     * @param view The clicked view.
     */
    @Override
    public void onClick(View view)
    {
        Intent i = new Intent(activity, GuideActivity.class);

        // false marks this as not the first opening of the guide. The key is a preferences string
        // resource reused as the extra name.
        i.putExtra(
                activity.getString(R.string.settings_preferences_guide_is_on_first_time_open),
                false);

        activity.startActivity(i);
    }

}
