/*
 * Shows a themed bottom sheet over MainActivity that pauses the running game and offers easy,
 * medium and hard games, a replay of the current puzzle, and links to PurchasesActivity.
 * onCreateView reads the ad, key and paid-app flags from the settings preferences, and
 * onViewCreated uses them to hide or wire the purchase links. Every new-game path ends the current
 * game and relaunches MainActivity with a difficulty extra. The launch happens either at once,
 * finishing the old activity, or by handing the intent to an ad callback. The game resumes when
 * the view is destroyed or the sheet is dismissed.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.FragmentActivity;

import app.sudoku.ui.FinishAfterStartRunnable;
import app.sudoku.ui.PuzzleReplayRunnable;
import app.util.AppExecutors;
import app.util.ThemeHelper;

import b.v.t;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import com.app.android.sudokupro.MainActivity;
import com.app.android.sudokupro.PurchasesActivity;
import com.app.android.sudokupro.R;

public class NewGameBottomSheet extends BottomSheetDialogFragment {

    /**
     * These three flags are filled in onCreateView and must be set before onViewCreated and
     * startGame read them.
     */
    public boolean adsRemoved;
    public boolean unlimitedKeys;
    public boolean isPaidApp;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ThemeHelper.applyFragmentActivityTheme(getActivity());
        FragmentActivity context = getActivity();
        ThemeHelper.loadTheme(getActivity().getApplicationContext());
        // Override context to ensure setting of theme for bottom sheet.
        ContextThemeWrapper dialogContext =
                new ContextThemeWrapper(context, ThemeHelper.appliedTheme);

        ThemeHelper.loadTheme(getActivity().getApplicationContext());
        int appliedTheme = ThemeHelper.appliedTheme;
        MainActivity callingActivity = (MainActivity) getActivity();
        // The game is paused as soon as the view is created. Both onDestroyView and onDismiss
        // resume it.
        callingActivity.pauseGame();
        SharedPreferences preferences = getContext().getSharedPreferences(
                getString(R.string.settings_preferences_key),
                Context.MODE_PRIVATE
        );
        adsRemoved = preferences.getBoolean(
                getString(R.string.settings_preferences_ads_removed_key),
                false
        );
        unlimitedKeys = preferences.getBoolean(
                getString(R.string.settings_preferences_unlimited_keys_key),
                false
        );
        // isPaidApp defaults to true, so the remove-ads link stays hidden unless the preference is
        // explicitly false.
        isPaidApp = preferences.getBoolean(
                getString(R.string.settings_preferences_is_paid_app_key),
                true
        );

        // Cloning the inflater with the themed wrapper makes the sheet's views inflate with
        // ThemeHelper.appliedTheme rather than the plain activity context.
        LayoutInflater customInflater = inflater.cloneInContext(dialogContext);

        return customInflater.inflate(R.layout.modal_bottom_sheet_new_game, container, false);
    }

    @Override
    public void onDestroyView() {
        t.v(getActivity().getWindow());
        ((MainActivity) getActivity()).resumeGame();
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        MainActivity activity = (MainActivity) getActivity();
        activity.resumeGame();
        t.v(getActivity().getWindow());

        super.onDismiss(dialog);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        t.v(getActivity().getWindow());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.easy_game_text_view).setOnClickListener(
                (View v) -> startGame(this, getResources().getInteger(R.integer.difficulty_id_easy))
        );
        view.findViewById(R.id.medium_game_text_view).setOnClickListener(
                (View v) -> startGame(this, getResources().getInteger(R.integer.difficulty_id_medium))
        );
        view.findViewById(R.id.hard_game_text_view).setOnClickListener(
                (View v) -> startGame(this, getResources().getInteger(R.integer.difficulty_id_hard))
        );

        // The remove-ads link shows only for an unpaid app that still has ads, and both purchase
        // links open the same PurchasesActivity.
        if (adsRemoved || isPaidApp) {
            view.findViewById(R.id.remove_ads_text_view).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.remove_ads_text_view).setOnClickListener((View v) -> {
                Intent intent = new Intent(getActivity(), PurchasesActivity.class);
                startActivity(intent);
            });
        }

        // With unlimitedKeys set the keys link is hidden; otherwise it also opens
        // PurchasesActivity.
        if (unlimitedKeys) {
            view.findViewById(R.id.get_keys_text_view).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.get_keys_text_view).setOnClickListener((View v) -> {
                Intent intent = new Intent(getActivity(), PurchasesActivity.class);
                startActivity(intent);
            });
        }

        view.findViewById(R.id.replay_text_view).setOnClickListener((View v) -> {
            MainActivity activity = (MainActivity) getActivity();
            // The puzzle is set unplayed on the disk executor, while ending the game and restarting
            // happen right away on this thread.
            AppExecutors.getInstance().backgroundExecutor.execute(new PuzzleReplayRunnable(activity));
            activity.endCurrentGame();
            // The new MainActivity receives activity.difficultyId, so the replay starts at the
            // same difficulty.
            Intent intent = new Intent(activity, MainActivity.class);
            intent.putExtra(
                    activity.getString(R.string.settings_preferences_difficulty_key),
                    activity.difficultyId
            );
            // The interstitial path is taken only for an unpaid app that still has ads and only
            // when interstitialAd.a() is true. In every other case MainActivity restarts and the
            // old one finishes at once.
            if (!activity.isPaidApp && !activity.adsRemoved && activity.interstitialAd.a()) {
                activity.interstitialAd.c(new FinishAfterStartRunnable(activity, intent));
                activity.interstitialAd.show();
            } else {
                activity.startActivity(intent);
                activity.finish();
            }
        });
    }

    /**
     * Builds the relaunch intent from the given difficulty id, which the click handlers read from
     * the difficulty_id resource integers. It ends the current game before deciding whether an ad
     * comes first.
     */
    public static void startGame(NewGameBottomSheet dialog, int difficultyId) {
        Intent intent = new Intent(dialog.getActivity(), MainActivity.class);
        intent.putExtra(
                dialog.getString(R.string.settings_preferences_difficulty_key),
                difficultyId
        );
        ((MainActivity)dialog.getActivity()).endCurrentGame();
        com.google.android.gms.ads.InterstitialAd interstitialAd =
                ((MainActivity)dialog.getActivity()).interstitialAd;

        // Any one of the three conditions skips the ad. For example, an unpaid app with ads on and
        // a() true goes to the else branch, where NewGameAfterAdAction starts the intent later.
        if (dialog.isPaidApp || dialog.adsRemoved || !interstitialAd.a()) {
            dialog.startActivity(intent);
            // finish() closes the activity that hosted the ended game once its replacement has
            // been started.
            dialog.getActivity().finish();
        } else {
            // The listener must be set with c() before show() shows the ad, so the callback is in
            // place when the ad ends.
            interstitialAd.c(new NewGameAfterAdAction(dialog, intent));
            interstitialAd.show();
        }
    }
}
