package app.sudoku.ui;

import android.os.CountDownTimer;

import com.app.android.sudokupro.MainActivity;

/**
 * A timer that keeps trying to show the loss dialog of the main activity.
 */
public class MainCountDownTimer extends CountDownTimer
{

    public final MainActivity activity;

    /**
     * @param activity The main activity that shows the dialog.
     * @param millisInFuture The time until the timer finishes.
     * @param countDownInterval The interval between ticks.
     */
    public MainCountDownTimer(MainActivity activity, long millisInFuture, long countDownInterval)
    {
        super(millisInFuture, countDownInterval);

        this.activity = activity;
    }

    /**
     * Tries to show the loss dialog, and stops the timer once it has been shown.
     * @param millisUntilFinished The time left until the timer finishes.
     */
    @Override
    public void onTick(long millisUntilFinished)
    {
        boolean isProcessFinished = false;
        // showLossDialog can throw IllegalStateException while the activity cannot show it yet.
        // The timer then retries on the next tick.
        try {
            MainActivity.showOnLossDialog(activity);
            isProcessFinished = true;
        } catch (IllegalStateException e) {
            //The dialog could not be shown yet; it is tried again on the next tick.
        }
        if (isProcessFinished) {
            // Cancelling after the first success stops the dialog from being shown more than once.
            cancel();
        }
    }

    /**
     * If every tick fails, the timer just ends and the dialog is never shown.
     */
    @Override
    public void onFinish() { }

}
