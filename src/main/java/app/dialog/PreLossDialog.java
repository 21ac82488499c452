/*
 * Gives the player a last chance before a loss: it pauses the game, shows a three-second
 * countdown, and offers a rewarded video, a key, or cancelling. Every path ends in onDismiss,
 * where loseOnDismiss decides between recording the loss and resuming play. PreLossTimer dismisses
 * the dialog when the countdown runs out, unless a video was opened or the player ran out of keys.
 * The flags below are shared between this dialog, its ad listener and the timer.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;

import app.sudoku.ui.MainCountDownTimer;

import b.v.t;

import com.app.android.sudokupro.MainActivity;
import com.app.android.sudokupro.R;

public class PreLossDialog extends DialogFragment implements View.OnClickListener {

    public Button watchAdButton;
    public Button useKeyButton;
    public Button cancelButton;
    public ProgressBar timerSpinner;
    /**
     * Stays true unless a reward arrives or a key is spent, so a timeout or a cancel counts as a
     * loss.
     */
    public boolean loseOnDismiss = true;
    public SharedPreferences preferences;
    /**
     * Set when the rewarded ad opens. It stops the timer's dismissal and keeps onDismiss from
     * resuming the game again after the ad-closed callback has resumed it.
     */
    public boolean adWatched = false;
    public int keysLeft;
    /**
     * PreLossTimer writes the time left here when it stops because noKeysLeft is set.
     */
    public long remainingMillis;
    /**
     * Set when the key button is pressed with no keys left. This makes the timer stop on its next
     * tick and never dismiss the dialog.
     */
    public boolean noKeysLeft;
    public CountDownTimer timer;

    @Override public void onResume() {
        super.onResume();
        t.v(getActivity().getWindow());
    }

    @Override public Dialog onCreateDialog(Bundle savedInstanceState)  {
        ((MainActivity) getActivity()).pauseGame();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = requireActivity().getLayoutInflater();

        View dialogView =  inflater.inflate(R.layout.dialog_fragment_on_pre_loss, null);
        builder.setView(dialogView);

        watchAdButton = dialogView.findViewById(R.id.watch_a_video_button);
        useKeyButton = dialogView.findViewById(R.id.use_a_key_button);
        cancelButton = dialogView.findViewById(R.id.cancel_button);
        timerSpinner = dialogView.findViewById(R.id.timer_spinner);

        watchAdButton.setOnClickListener(this);
        useKeyButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        preferences = getContext().getSharedPreferences(
                getString(R.string.settings_preferences_key),
                Context.MODE_PRIVATE);
        // The key count falls back to the default_number_of_keys resource when the preference is
        // missing.
        keysLeft = preferences.getInt(
                getString(R.string.settings_preferences_number_of_left_keys_key),
                getResources().getInteger(R.integer.default_number_of_keys));
        useKeyButton.setText(getResources().getString(R.string.use_a_key, keysLeft));
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        // Touching outside does not close the dialog, and setCancelable(false) is also called, so
        // the timer and the buttons decide how it ends.
        setCancelable(false);
        t.v(getActivity().getWindow());

        // The video option is hidden when MainActivity has no rewarded ad or the ad is not loaded
        // yet.
        if (((MainActivity) getActivity()).rewardedAd == null
                || !((MainActivity) getActivity()).rewardedAd.isLoaded()) {
            watchAdButton.setVisibility(View.GONE);
        }

        // 3000 ms at 30 ms ticks moves the spinner progress from 100 down toward 0.
        timer = new PreLossTimer(this, 3000, 30);
        timer.start();

        return dialog;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == watchAdButton.getId()) {
            MainActivity activity = (MainActivity) getActivity();

            if (activity.rewardedAd.isLoaded()) {
                // The countdown stops here, so it cannot end the game before the ad opens.
                timer.cancel();
                c.c.b.a.a.c0.c_2 listener = new c.c.b.a.a.c0.c_2() {
                    @Override
                    public void c() { // On ad opened.
                        ((MainActivity) PreLossDialog.this.getActivity()).pauseGame();
                        PreLossDialog.this.adWatched = true;
                    }

                    @Override
                    public void a() { // On ad closed.
                        ((MainActivity) PreLossDialog.this.getActivity()).resumeGame();
                        PreLossDialog.this.dismiss();
                    }

                    @Override
                    public void b(int errorCode) {}

                    @Override
                    public void d(c.c.b.a.a.c0.a_2 reward) { // On user earned reward.
                        // If the ad closes before this runs, loseOnDismiss is still true and the
                        // closing dismiss records the loss.
                        PreLossDialog.this.loseOnDismiss = false;
                    }
                };
                ((MainActivity) getActivity()).rewardedAd.show(getActivity(), listener);
                ((MainActivity) getActivity()).setRewardedAdLoaded(false);
            }
        } else if (view.getId() == useKeyButton.getId()) {
            // With no keys the dialog stays open, and the out-of-keys dialog is shown over it.
            if (keysLeft <= 0) {
                noKeysLeft = true;
                new OutOfKeysNoVideoDialog().show(getActivity().getSupportFragmentManager(), "out_of_keys");
                return;
            }

            // For example, 2 keys leave 1. Clearing loseOnDismiss before dismiss makes onDismiss
            // resume the game instead of ending it.
            int updatedKeyCount = keysLeft - 1;
            MainActivity activity = (MainActivity) getActivity();
            activity.setRemainingKeys(updatedKeyCount);
            loseOnDismiss = false;
            dismiss();
        } else if (view.getId() == cancelButton.getId()) {
            // Cancelling leaves loseOnDismiss true, so onDismiss records the loss.
            dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (loseOnDismiss) {
            MainActivity activity = (MainActivity) getActivity();
            activity.pauseGame();
            final com.google.android.gms.ads.InterstitialAd interstitialAd = activity.interstitialAd;

            // The ad appears only when the app is unpaid, ads are still on and interstitialAd.a()
            // is true, and the loss below is recorded whether or not it appears.
            if (!activity.isPaidApp && !activity.adsRemoved && interstitialAd.a()) {
                interstitialAd.show();
            }

            activity.endCurrentGame();
            activity.recordLoss();
            // A loss resets the current win streak to 0 in the statistics preferences.
            activity.statisticsPreferences.edit().putInt(
                    activity.getString(R.string.statistics_preferences_current_win_streak_key), 0)
                    .apply();
            activity.keepGameSaved = true;
            new MainCountDownTimer(activity, 2000, 100).start();
        } else if (!adWatched) {
            ((MainActivity) getActivity()).resumeGame();
        }

        t.v(getActivity().getWindow());

        super.onDismiss(dialog);
    }
}
