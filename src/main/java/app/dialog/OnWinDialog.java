/*
 * Shows a dialog after a won game whose button opens NewGameBottomSheet, and that sheet handles
 * choosing and starting the next game.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import com.app.android.sudokupro.R;

public class OnWinDialog extends DialogFragment implements View.OnClickListener {

    public Button newGameButton;

    @Override public Dialog onCreateDialog(Bundle savedInstanceState)  {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        // A null root is passed because setView hands the view to the AlertDialog.
        View dialogView =  inflater.inflate(R.layout.dialog_fragment_on_win, null);
        builder.setView(dialogView);
        newGameButton = dialogView.findViewById(R.id.new_game_button);
        newGameButton.setOnClickListener(this);

        // setCancelable(false) is set before the dialog is created, together with the outside-touch
        // setting below, so the button is the way forward.
        setCancelable(false);
        Dialog dialog = builder.create();
        // Outside touches are turned off on the created Dialog itself, because that setting
        // belongs to the dialog rather than the fragment.
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    @Override
    public void onClick(View view) {
        // The win dialog is not dismissed here, and the sheet is shown over it under the tag
        // new_game.
        if (view.getId() == newGameButton.getId()) {
            new NewGameBottomSheet().show(
                    getActivity().getSupportFragmentManager(),
                    "new_game"
            );
        }
    }
}
