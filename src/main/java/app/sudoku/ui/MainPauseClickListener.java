/*
 * Pauses play on click. It stops the activity's timer first, then shows a GamePausedDialog tagged
 * "pause_dialog" through the support fragment manager.
 */
package app.sudoku.ui;

import android.view.View;

import app.dialog.GamePausedDialog;

import com.app.android.sudokupro.MainActivity;

public class MainPauseClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public MainPauseClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.stopTimer();
        new GamePausedDialog().show(activity.getSupportFragmentManager(), "pause_dialog");
    }
}
