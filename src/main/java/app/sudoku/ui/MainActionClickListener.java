package app.sudoku.ui;

import android.view.View;

import com.app.android.sudokupro.MainActivity;

public class MainActionClickListener implements View.OnClickListener
{

    public final MainActivity activity;

    /**
     * Delegates the click to the main activity.
     *
     * @param view The clicked view.
     */
    @Override
    public void onClick(View view)
    {
        // Every click goes to onHintClicked, whatever view was clicked.
        activity.onHintClicked();
    }

    public MainActionClickListener(MainActivity otherActivity)
    {
        this.activity = otherActivity;
    }
}
