/*
 * Opens SettingsActivity from the main screen on click through an explicit intent. Nothing is
 * passed to it beyond the target class.
 */
package app.sudoku.ui;

import android.content.Intent;
import android.view.View;

import com.app.android.sudokupro.MainActivity;
import com.app.android.sudokupro.SettingsActivity;

public class MainSettingsClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public MainSettingsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, SettingsActivity.class));
    }
}
