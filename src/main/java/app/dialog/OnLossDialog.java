/*
 * Shows a dialog after a lost game that back and an outside touch cannot cancel, and whose only
 * button starts a new game through MainActivity.startNewGame(). onCreateDialog builds the view and
 * wires the button before the dialog is created.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import b.v.t;

import com.app.android.sudokupro.MainActivity;
import com.app.android.sudokupro.R;

public class OnLossDialog extends DialogFragment implements View.OnClickListener {

    public Button newGameButton;

    @Override public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override public Dialog onCreateDialog(Bundle savedInstanceState)  {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        // The root is null because AlertDialog supplies the parent once setView is called.
        View dialogView =  inflater.inflate(R.layout.dialog_fragment_on_loss, null);
        builder.setView(dialogView);
        newGameButton = dialogView.findViewById(R.id.new_game_button);
        newGameButton.setOnClickListener(this);
        AlertDialog dialog = builder.create();
        // Touching outside the dialog does not close it, and setCancelable(false) is also called,
        // leaving the new-game button as the way forward.
        dialog.setCanceledOnTouchOutside(false);
        setCancelable(false);
        t.v(getActivity().getWindow());

        return dialog;
    }

    @Override
    public void onClick(View view) {
        // Comparing ids keeps clicks from any other view from starting a game.
        if (view.getId() == newGameButton.getId()) {
            MainActivity activity = (MainActivity) getActivity();
            activity.startNewGame();
        }
    }
}
