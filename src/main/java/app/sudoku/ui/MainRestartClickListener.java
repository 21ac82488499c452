/*
 * On click, stops the activity's timer and then asks the activity to show its new-game dialog.
 */
package app.sudoku.ui;

import android.view.View;

import com.app.android.sudokupro.MainActivity;

public class MainRestartClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public MainRestartClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.stopTimer();
        activity.showNewGameDialog();
    }
}
