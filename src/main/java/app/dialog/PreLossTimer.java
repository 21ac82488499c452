/*
 * Drives PreLossDialog's countdown, updating its spinner on each tick and dismissing the dialog at
 * the end unless keys ran out or a video was opened.
 */
package app.dialog;

import android.os.CountDownTimer;

public class PreLossTimer extends CountDownTimer {

    public final PreLossDialog dialog;

    public PreLossTimer(PreLossDialog dialog, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.dialog = dialog;
    }

    @Override
    public void onFinish() {
        if (!dialog.noKeysLeft && !dialog.adWatched) {
            dialog.dismiss();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (dialog.noKeysLeft) {
            dialog.remainingMillis = millisUntilFinished;
            cancel();
        }
        // The cast binds before the division, so 1500 ms left gives progress 50.
        dialog.timerSpinner.setProgress((int) millisUntilFinished / 30);
    }
}
