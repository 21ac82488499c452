/*
 * Opens PurchasesActivity from the main screen on click through an explicit intent. Nothing is
 * passed to it besides the target class.
 */
package app.sudoku.ui;

import android.content.Intent;
import android.view.View;

import com.app.android.sudokupro.MainActivity;
import com.app.android.sudokupro.PurchasesActivity;

public class MainPurchasesClickListenerAlt implements View.OnClickListener {
    public final MainActivity activity;
    public MainPurchasesClickListenerAlt(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, PurchasesActivity.class));
    }
}
