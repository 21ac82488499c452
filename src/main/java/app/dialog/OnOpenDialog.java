/*
 * Offers, when the game is opened, a rewarded video that adds three keys, or a way to decline.
 * onCreateDialog pauses the game. The game is resumed either by onDismiss or, if the ad opened, by
 * the ad-closed callback, and rewardGranted tells onDismiss which of these applies.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import b.v.t;

import com.app.android.sudokupro.MainActivity;
import com.app.android.sudokupro.R;

public class OnOpenDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Set true when the ad opens rather than when the reward arrives, so any dismissal after an ad
     * has opened leaves resuming to the ad-closed callback.
     */
    public boolean rewardGranted = false;
    public TextView watchVideoButton;
    public TextView noThanksButton;

    @Override
    public void onClick(View view) {
        if (watchVideoButton.getId() == view.getId()) {
            MainActivity activity = (MainActivity) getActivity();

            // The video listener is only attached when isLoaded() reports an ad. Otherwise the
            // click does nothing.
            if (activity.rewardedAd.isLoaded()) {
                // A new listener is built on each click and captures this dialog, so its callbacks
                // act on the dialog that showed the ad. MainActivity's loaded flag is cleared
                // right after show().
                c.c.b.a.a.c0.c_2 listener = new c.c.b.a.a.c0.c_2() {
                    @Override
                    public void c() { // On ad opened.
                        ((MainActivity) OnOpenDialog.this.getActivity()).pauseGame();
                        OnOpenDialog.this.rewardGranted = true;
                    }

                    @Override
                    public void a() { // On ad closed.
                        ((MainActivity) OnOpenDialog.this.getActivity()).resumeGame();
                        OnOpenDialog.this.dismiss();
                    }

                    // b ignores its errorCode and changes no state.
                    @Override
                    public void b(int errorCode) {}

                    @Override
                    public void d(c.c.b.a.a.c0.a_2 reward) { // On user earned reward.
                        MainActivity activity = (MainActivity) OnOpenDialog.this.getActivity();
                        // The reward adds three to the current count, so for example 2 keys become
                        // 5, and the new total is passed to setRemainingKeys.
                        int updatedKeyCount = activity.remainingKeys + 3;
                        activity.setRemainingKeys(updatedKeyCount);
                    }
                };
                ((MainActivity) getActivity()).rewardedAd.show(getActivity(), listener);
                ((MainActivity) getActivity()).setRewardedAdLoaded(false);
            }
        } else if (noThanksButton.getId() == view.getId()) {
            dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // If no ad has opened, the dismissal resumes the game here; otherwise the ad-closed
        // callback has already called resumeGame.
        if (!rewardGranted) {
            ((MainActivity) getActivity()).resumeGame();
        }

        t.v(getActivity().getWindow());

        super.onDismiss(dialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)  {
        ((MainActivity) getActivity()).pauseGame();

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        View dialogView =  inflater.inflate(R.layout.dialog_fragment_on_open, null);
        builder.setView(dialogView);

        watchVideoButton = dialogView.findViewById(R.id.watch_video_button);
        noThanksButton = dialogView.findViewById(R.id.no_thanks_button);

        watchVideoButton.setOnClickListener(this);
        noThanksButton.setOnClickListener(this);

        return builder.create();
    }
}
