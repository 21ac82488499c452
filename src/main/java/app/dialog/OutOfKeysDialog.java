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

import b.v.t;

import c.c.b.a.a.c0.a_2;
import c.c.b.a.a.c0.c_2;

import com.app.android.sudokupro.MainActivity;
import com.app.android.sudokupro.PurchasesActivity;
import com.app.android.sudokupro.R;

/**
 * Dialog offered when the player has no keys left, with three ways on: watch a rewarded video, buy
 * keys, or cancel.
 */
public class OutOfKeysDialog extends b.l.d.c_2 implements View.OnClickListener {

    public Button watchVideoButton;
    public Button getKeysButton;
    public Button cancelButton;

    /**
     * Set once the video counts as a reward, so onDismiss leaves the game timer stopped.
     */
    public boolean rewarded = false;

    @Override
    public Dialog g0(Bundle savedInstanceState) {
        ((MainActivity) i()).stopTimer();

        AlertDialog.Builder builder = new AlertDialog.Builder(i());
        LayoutInflater inflater = R().getLayoutInflater();

        View view = inflater.inflate(R.layout.dialog_fragment_out_of_keys, null);
        builder.setView(view);

        watchVideoButton = view.findViewById(R.id.watch_video_button);
        getKeysButton = view.findViewById(R.id.get_keys_button);
        cancelButton = view.findViewById(R.id.cancel_button);

        watchVideoButton.setOnClickListener(this);
        getKeysButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // The video button is hidden unless an ad loader exists and reports an ad ready, so the
        // click handler can only reach adLoader after that check passed.
        if (((MainActivity) i()).adLoader == null || !((MainActivity) i()).adLoader.a()) {
            watchVideoButton.setVisibility(View.GONE);
        }

        return builder.create();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == watchVideoButton.getId()) {
            // The ad may have been used or expired since the dialog opened, so readiness is
            // checked again before showing it.
            if (((MainActivity) i()).adLoader.a()) {
                c_2 adCallback = new c_2() {
                    @Override
                    public void b(int codeError) {

                    }

                    @Override
                    public void d(a_2 effectReward) {
                        ((MainActivity) i()).setRemainingKeys(((MainActivity) i()).remainingKeys + 1);
                        ((MainActivity) i()).onHintClicked();
                    }

                    @Override
                    public void a() {
                        e0();
                    }

                    @Override
                    public void c() {
                        // Set from this callback before the dialog closes, so the dismiss handler
                        // sees it.
                        rewarded = true;
                    }
                };

                ((MainActivity) i()).adLoader.b(i(), adCallback);
                ((MainActivity) i()).loadAds(false);
            } else {
                Toast.makeText(m(), R.string.ad_not_loaded, Toast.LENGTH_SHORT).show();
            }
        } else if (v.getId() == getKeysButton.getId()) {
            c0(new Intent(i(), PurchasesActivity.class));
        } else if (v.getId() == cancelButton.getId()) {
            f0(false, false);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!rewarded)
            ((MainActivity) i()).startTimer();

        // Runs on every dismissal, however the dialog was closed.
        t.v(i().getWindow());

        // Closes the fragment itself when the dialog was dismissed directly and not through the
        // fragment.
        if (!g0) {
            f0(true, true);
        }
    }
}
