/*
 * Shows one difficulty's game statistics and lets the user erase them for every difficulty.
 * onCreate reads the section number from the fragment's arguments and has StatisticsViewModel load
 * that section's numbers from preferences. onCreateView then copies the view model's fields into
 * text views, writing times as hours, minutes and seconds. The reset button asks for confirmation,
 * clears the preferences files of all three difficulties, and recreates the activity so every page
 * reloads.
 */
package app.ui.statistics;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.viewmodel.StatisticsViewModel;

import b.v.t;

import com.app.android.sudokupro.R;

import java.util.concurrent.TimeUnit;

public class StatisticsFragment extends Fragment {
    /**
     * Set in onCreate and read in onCreateView, so it is null until onCreate has run.
     */
    public StatisticsViewModel viewModel;

    public StatisticsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoping the provider to this fragment gives each pager page its own StatisticsViewModel,
        // which lasts across configuration changes.
        viewModel = new ViewModelProvider(this).get(StatisticsViewModel.class);
        // 1 (easy) is used when there are no arguments; if arguments exist but lack the key,
        // Bundle.getInt returns 0 instead.
        int number = 1;
        Bundle bundle = getArguments();

        if(bundle != null) {
            number = bundle.getInt("section_number");
        }

        viewModel.setStatisticsFromPreferences(getContext(), number);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reads the view model's fields once, so changes made to them later do not show until the
        // view is rebuilt. Each time is split into whole hours, minutes past the hour and seconds
        // past the minute; e.g. 3,725,000 ms is 1 h, 62 − 60 = 2 min and 3,725 − 3,720 = 5 s,
        // shown as 01:02:05. Hours have no cap, so 100 hours shows as 100:00:00.
        View rootView = inflater.inflate(R.layout.fragment_statistics, container, false);
        // Initialize the interface.
        // Initialize games started text view.
        ((TextView)rootView.findViewById(R.id.games_started_text_view)).setText(
                String.valueOf(viewModel.gamesStarted));
        // Initialize games won text view.
        ((TextView)rootView.findViewById(R.id.games_won_text_view)).setText(
                String.valueOf(viewModel.gamesWon));
        // Initialize win rate text view.
        ((TextView)rootView.findViewById(R.id.win_rate_text_view)).setText(
                String.valueOf(viewModel.winRate) + "%");
        // Initialize best time text view.
        long time = viewModel.bestTime;
        ((TextView)rootView.findViewById(R.id.best_time_text_view)).setText(
                String.format("%02d:%02d:%02d",
                        TimeUnit.MILLISECONDS.toHours(time),
                        TimeUnit.MILLISECONDS.toMinutes(time) -
                                TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.
                                        toHours(time)),
                        TimeUnit.MILLISECONDS.toSeconds(time) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.
                                        toMinutes(time))));
        // Initialize average time text view.
        time = viewModel.averageTime;
        ((TextView)rootView.findViewById(R.id.average_time_text_view)).setText(
                String.format("%02d:%02d:%02d",
                        TimeUnit.MILLISECONDS.toHours(time),
                        TimeUnit.MILLISECONDS.toMinutes(time) -
                                TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.
                                        toHours(time)),
                        TimeUnit.MILLISECONDS.toSeconds(time) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.
                                        toMinutes(time))));
        // Initialize the current win streak text view.
        ((TextView)rootView.findViewById(R.id.current_win_streak_text_view)).setText(
                String.valueOf(viewModel.currentWinStreak));
        // Initialize the best win streak text view.
        ((TextView)rootView.findViewById(R.id.best_win_streak_text_view)).setText(
                String.valueOf(viewModel.bestWinStreak));
        // Initialize the winsWithNoMistakes text view.
        ((TextView)rootView.findViewById(R.id.wins_with_no_mistakes_text_view)).setText(
                String.valueOf(viewModel.winsWithNoMistakes));
        // Setup reset button.
        Button resetStatisticsButton = rootView.findViewById(R.id.reset_statistics_button);
        // The dialog is built on each click, so every press asks again before any data is touched.
        resetStatisticsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Build an AlertDialog with a confirmatory message, an OK button, and a Cancel
                // button.
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

                builder.setMessage(R.string.comfirm_statistics_reset_title)
                        .setPositiveButton(R.string.ok_button_text, new DialogInterface.
                                OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Clears entries 0, 1 and 2 of
                                // statistics_preferences_keys_by_difficulty, one file per
                                // difficulty, so every difficulty is reset, not only this page's.
                                // apply updates the in-memory values at once and writes to disk
                                // later, so the pages rebuilt by recreate already read empty
                                // values.
                                getContext().getSharedPreferences(
                                        getResources().getStringArray(
                                                R.array.statistics_preferences_keys_by_difficulty)[0],
                                        Context.MODE_PRIVATE).edit().clear().apply();
                                getContext().getSharedPreferences(
                                        getResources().getStringArray(
                                                R.array.statistics_preferences_keys_by_difficulty)[1],
                                        Context.MODE_PRIVATE).edit().clear().apply();
                                getContext().getSharedPreferences(
                                        getResources().getStringArray(
                                                R.array.statistics_preferences_keys_by_difficulty)[2],
                                        Context.MODE_PRIVATE).edit().clear().apply();
                                t.v(getActivity().getWindow());
                                // Each page reads its file when it is created, so the screen is
                                // rebuilt to show the cleared numbers.
                                getActivity().recreate();
                            }
                        })
                        .setNegativeButton(R.string.cancel_button, new DialogInterface.
                                OnClickListener() {
                            // Cancel leaves every preferences file as it was; AlertDialog closes
                            // itself after either button.
                            public void onClick(DialogInterface dialog, int id) {
                                t.v(getActivity().getWindow());
                            }
                        });

                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });

        // The view is returned with all values filled and the reset listener attached.
        return rootView;
    }
}
