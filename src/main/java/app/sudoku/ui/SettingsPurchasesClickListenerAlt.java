/*
 * Opens PurchasesActivity from the settings screen on click through an explicit intent. Nothing is
 * passed to it besides the target class.
 */
package app.sudoku.ui;

import android.content.Intent;
import android.view.View;

import com.app.android.sudokupro.PurchasesActivity;
import com.app.android.sudokupro.SettingsActivity;

public class SettingsPurchasesClickListenerAlt implements View.OnClickListener {
    public final SettingsActivity activity;
    public SettingsPurchasesClickListenerAlt(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, PurchasesActivity.class));
    }
}
