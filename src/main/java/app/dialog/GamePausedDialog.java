/*
 * Shows a pause menu over MainActivity, whose game timer and isPaused flag it owns while open.
 * Building the dialog stops the timer and sets isPaused; dismissing it clears isPaused and
 * restarts the timer, so the pause lasts as long as the dialog does. One click listener serves the
 * two buttons and three text links, comparing view ids. Clicks lead to resume (dismiss), exit
 * (finish the activity), the new-game dialog, or the settings and statistics screens. Both
 * lifecycle methods cast getActivity() to MainActivity, so the host must be one.
 */
package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import b.v.t;

import com.app.android.sudokupro.MainActivity;
import com.app.android.sudokupro.R;
import com.app.android.sudokupro.SettingsActivity;
import com.app.android.sudokupro.StatisticsActivity;

public class GamePausedDialog extends DialogFragment implements View.OnClickListener {

    public View dialogView;
    public Button resumeButton;
    public Button exitButton;
    public TextView newGameText;
    public TextView statisticsText;
    public TextView settingsText;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ((MainActivity) getActivity()).stopTimer();
        ((MainActivity) getActivity()).isPaused = true;

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = requireActivity().getLayoutInflater();

        // Inflated with a null parent because the AlertDialog supplies the container once setView
        // makes this the dialog body.
        dialogView = inflater.inflate(R.layout.dialog_fragment_game_paused, null);
        builder.setView(dialogView);

        resumeButton = dialogView.findViewById(R.id.resume_button);
        exitButton = dialogView.findViewById(R.id.exit_button);

        settingsText = dialogView.findViewById(R.id.settings_text_view);
        statisticsText = dialogView.findViewById(R.id.statistics_text_view);
        newGameText = dialogView.findViewById(R.id.new_game_text_view);

        resumeButton.setOnClickListener(this);
        exitButton.setOnClickListener(this);

        settingsText.setOnClickListener(this);
        statisticsText.setOnClickListener(this);
        newGameText.setOnClickListener(this);

        return builder.create();
    }

    @Override
    public void onClick(View v) {
        // Branches compare ids, not view references, so the five views in this layout need
        // distinct ids for each branch to be reachable.
        if (v.getId() == settingsText.getId()) {
            Activity activity = getActivity();
            activity.startActivity(new Intent(activity, SettingsActivity.class));
        } else if (v.getId() == newGameText.getId()) {
            ((MainActivity) getActivity()).showNewGameDialog();
        } else if (v.getId() == statisticsText.getId()) {
            startActivity(new Intent(getActivity(), StatisticsActivity.class));
        } else if (v.getId() == resumeButton.getId()) {
            // Resuming makes no timer call here; onDismiss clears isPaused and restarts the timer.
            dismiss();
        } else if (v.getId() == exitButton.getId()) {
            getActivity().finish();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        ((MainActivity) getActivity()).isPaused = false;
        ((MainActivity) getActivity()).startTimer();

        t.v(getActivity().getWindow());

        super.onDismiss(dialog);
    }
}
