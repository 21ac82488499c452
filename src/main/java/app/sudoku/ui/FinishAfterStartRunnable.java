package app.sudoku.ui;

import android.content.Intent;

import c.c.b.a.a.c_2;

import com.app.android.sudokupro.MainActivity;

/**
 * Starts the given intent and finishes the main activity when notified.
 */
public class FinishAfterStartRunnable extends c_2
{
    public final Intent intent;
    public final MainActivity activity;

    public FinishAfterStartRunnable(MainActivity otherActivity, Intent otherIntent)
    {
        super();

        this.activity = otherActivity;
        this.intent = otherIntent;
    }

    /**
     * Starts the activity of the stored intent, after which finishes the current activity.
     */
    @Override
    public void a()
    {
        // The new activity is started before this one finishes, so the task always has an activity
        // in it.
        activity.startActivity(intent);
        activity.finish();
    }

}
