package app.sudoku.ui;

import android.view.View;

import com.app.android.sudokupro.SettingsActivity;

/**
 * A |View.OnClickListener| used by the settings screen.
 */
public class SettingsClickListener implements View.OnClickListener
{

    /**
     * A reference to the object of type |SettingsActivity| that shall react to various clicks
     * made by users on various screen components.
     */
    public final SettingsActivity activity;

    /**
     * Constructs and assigns the reference of the specified |SettingsActivity| object to this
     * object's own field for future reference.
     * @param activity The |SettingsActivity| object that will be used for various purposes.
     */
    public SettingsClickListener(SettingsActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Opens the themes through the settings activity.
     * @param view The |View| which caused this |View.OnClickListener| to be notified.
     */
    @Override
    public void onClick(View view)
    {

        // All of the work is in SettingsActivity.openThemes. The clicked view is not used.
        SettingsActivity.openThemes(activity);

    }

}
