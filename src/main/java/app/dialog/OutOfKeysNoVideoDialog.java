/*
 * Offers the purchases screen or cancel, and settles MainActivity's lossDialog, a PreLossDialog.
 * Each time the fragment resumes, on first showing and on return from the purchases screen, it
 * rereads the stored key count. If a key is left it spends one, dismisses lossDialog with
 * loseOnDismiss false and closes itself. With no keys it stays open unless purchases were opened,
 * in which case it closes. Closing without a spent key clears lossDialog's noKeysLeft and starts a
 * new PreLossTimer from lossDialog's remainingMillis.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import com.app.android.sudokupro.MainActivity;
import com.app.android.sudokupro.PurchasesActivity;
import com.app.android.sudokupro.R;

public class OutOfKeysNoVideoDialog extends DialogFragment implements View.OnClickListener {

    public Button getKeysButton;
    public Button cancelButton;

    public boolean keysConsumed = false;
    public boolean purchaseClicked = false;

    @Override
    public void onResume() {
        super.onResume();

        SharedPreferences pref = getContext().getSharedPreferences
                (getString(R.string.settings_preferences_key), Context.MODE_PRIVATE);
        // A missing entry counts as 3 keys, the same default used for the second read below.
        int remainingKeys = pref.getInt
                (getString(R.string.settings_preferences_number_of_left_keys_key), 3);

        // If keys are left, consume one and continue the game
        if (remainingKeys > 0) {
            keysConsumed = true;
            MainActivity activity = (MainActivity) getActivity();
            // Read again through the activity's settingsPreferences, and the decrement only
            // happens if this read is also above zero; for example a stored 2 is written back as 1
            // and passed to setRemainingKeys.
            int keys = activity.settingsPreferences.getInt
                    (activity.getString(R.string.settings_preferences_number_of_left_keys_key), 3);
            if (keys > 0) {
                SharedPreferences.Editor editor = activity.settingsPreferences.edit();
                String keysKey = activity.getString(R.string.settings_preferences_number_of_left_keys_key);
                keys--;
                editor.putInt(keysKey, keys).apply();
                activity.setRemainingKeys(keys);
                PreLossDialog lossDialog = activity.lossDialog;
                // Cleared before dismiss so lossDialog's own dismissal runs with loseOnDismiss
                // false.
                lossDialog.loseOnDismiss = false;
                lossDialog.dismiss();
            }
        } else if (!purchaseClicked) {
            // No keys and no purchase attempt: the dialog stays open for the player to choose.
            return;
        }

        dismiss();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == getKeysButton.getId()) {
            // Set before leaving so that, if the count is still zero on return, onResume closes
            // the dialog instead of keeping it open.
            purchaseClicked = true;
            startActivity(new Intent(getActivity(), PurchasesActivity.class));
        } else if (v.getId() == cancelButton.getId()) {
            dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // No key was used: restart the countdown of the loss dialog
        if (!keysConsumed) {
            PreLossDialog lossDialog = ((MainActivity) getActivity()).lossDialog;
            lossDialog.noKeysLeft = false;
            // The new timer resumes from lossDialog's remaining time rather than restarting the
            // full countdown.
            long remainingMillis = lossDialog.remainingMillis;
            (lossDialog.timer = new PreLossTimer(lossDialog, remainingMillis, 30L)).start();
        }

        super.onDismiss(dialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = requireActivity().getLayoutInflater();

        View view = inflater.inflate(R.layout.dialog_fragment_out_of_keys_without_watch_video_button, null);
        builder.setView(view);

        getKeysButton = view.findViewById(R.id.get_keys_button);
        cancelButton = view.findViewById(R.id.cancel_button);

        getKeysButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        return builder.create();
    }
}
