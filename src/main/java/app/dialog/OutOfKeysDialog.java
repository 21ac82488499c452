/*
 * Offers three choices: watch a rewarded video, open the purchases screen, or cancel. Building the
 * dialog stops MainActivity's game timer. The timer is restarted by onDismiss unless the rewarded
 * flag is set, in which case the ad callback's a() restarts it. The video button is hidden when
 * MainActivity has no rewardedAd or it is not loaded. The d callback adds one key and calls
 * onHintClicked on the activity.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import b.v.t;

import c.c.b.a.a.c0.a_2;
import c.c.b.a.a.c0.c_2;

import com.app.android.sudokupro.MainActivity;
import com.app.android.sudokupro.PurchasesActivity;
import com.app.android.sudokupro.R;

public class OutOfKeysDialog extends DialogFragment implements View.OnClickListener {

    public Button watchVideoButton;
    public Button getKeysButton;
    public Button cancelButton;

    /**
     * Set once the video opens, so onDismiss leaves restarting the game timer to the ad-closed
     * callback.
     */
    public boolean rewarded = false;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ((MainActivity) getActivity()).stopTimer();

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = requireActivity().getLayoutInflater();

        View view = inflater.inflate(R.layout.dialog_fragment_out_of_keys, null);
        builder.setView(view);

        watchVideoButton = view.findViewById(R.id.watch_video_button);
        getKeysButton = view.findViewById(R.id.get_keys_button);
        cancelButton = view.findViewById(R.id.cancel_button);

        watchVideoButton.setOnClickListener(this);
        getKeysButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // The video button is hidden unless an ad loader exists and reports an ad ready, so the
        // click handler can only reach rewardedAd after that check passed.
        if (((MainActivity) getActivity()).rewardedAd == null || !((MainActivity) getActivity()).rewardedAd.isLoaded()) {
            watchVideoButton.setVisibility(View.GONE);
        }

        return builder.create();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == watchVideoButton.getId()) {
            // Loaded state is checked again at click time; when it is false only a toast is shown
            // and the dialog stays open.
            if (((MainActivity) getActivity()).rewardedAd.isLoaded()) {
                c_2 adCallback = new c_2() {
                    @Override
                    public void b(int codeError) {

                    }

                    @Override
                    public void d(a_2 effectReward) {
                        ((MainActivity) getActivity()).setRemainingKeys(((MainActivity) getActivity()).remainingKeys + 1);
                        ((MainActivity) getActivity()).onHintClicked();
                    }

                    @Override
                    public void a() {
                        ((MainActivity) getActivity()).startTimer();
                        // dismiss triggers onDismiss; when c has already set rewarded, onDismiss
                        // skips its own startTimer, so this call is the only restart on that path.
                        dismiss();
                    }

                    @Override
                    public void c() {
                        rewarded = true;
                    }
                };

                ((MainActivity) getActivity()).rewardedAd.show(getActivity(), adCallback);
                ((MainActivity) getActivity()).loadAds(false);
            } else {
                Toast.makeText(getContext(), R.string.ad_not_loaded, Toast.LENGTH_SHORT).show();
            }
        } else if (v.getId() == getKeysButton.getId()) {
            startActivity(new Intent(getActivity(), PurchasesActivity.class));
        } else if (v.getId() == cancelButton.getId()) {
            dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // With rewarded still false, this is where the timer restarts, whether the dialog closed
        // by cancel or any other dismissal.
        if (!rewarded)
            ((MainActivity) getActivity()).startTimer();

        t.v(getActivity().getWindow());

        super.onDismiss(dialog);
    }
}
