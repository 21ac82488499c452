package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import b.v.t;

import com.app.android.sudokupro.MainActivity;
import com.app.android.sudokupro.R;

/**
 * Shown when the game is lost. It offers only a new game and cannot be dismissed by touching
 * outside.
 */
public class OnLossDialog extends b.l.d.c_2 implements View.OnClickListener {

    public Button newGameButton;

    @Override public void onDismiss(DialogInterface dialog) {
        // f0 is skipped once g0 is set, which keeps a second dismissal from running it again.
        if (!g0) {
            f0(true, true);
        }
    }

    @Override public Dialog g0(Bundle savedInstanceState)  {
        AlertDialog.Builder builder = new AlertDialog.Builder(i());
        LayoutInflater inflater = R().getLayoutInflater();
        View dialogView =  inflater.inflate(R.layout.dialog_fragment_on_loss, null);
        builder.setView(dialogView);
        newGameButton = dialogView.findViewById(R.id.new_game_button);
        newGameButton.setOnClickListener(this);
        AlertDialog dialog = builder.create();
        // Touching outside the dialog does not close it, and h0(false) is also called, leaving the
        // new-game button as the way forward.
        dialog.setCanceledOnTouchOutside(false);
        h0(false);
        t.v(i().getWindow());

        return dialog;
    }

    @Override
    public void onClick(View view) {
        // The click is matched against the button's id, because this dialog is the listener for
        // its own button.
        if (view.getId() == newGameButton.getId()) {
            MainActivity activity = (MainActivity) i();
            activity.startNewGame();
        }
    }
}
