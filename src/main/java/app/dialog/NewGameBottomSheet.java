package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.sudoku.ui.DeleteSavedGameRunnable;
import app.sudoku.ui.FinishAfterStartRunnable;
import app.util.AppExecutors;
import app.util.ThemeHelper;

import b.v.t;

import com.app.android.sudokupro.MainActivity;
import com.app.android.sudokupro.PurchasesActivity;
import com.app.android.sudokupro.R;

/**
 * This bottom sheet offers new games by difficulty, replay, and purchase links. It pauses the game
 * while shown and resumes it when it goes away.
 */
public class NewGameBottomSheet extends c.c.b.b.q.c_2 {

    public boolean adsRemoved;
    public boolean unlimitedKeys;
    public boolean isPaidApp;

    @Override
    public View D(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The theme is reloaded from application context before its value is read, so the value
        // wrapped below is current.
        ThemeHelper.applyFragmentActivityTheme(i());
        b.l.d.e context = i();
        ThemeHelper.loadTheme(i().getApplicationContext());
        // Override context to ensure setting of theme for bottom sheet.
        b.b.o.c_2 dialogContext =
                new b.b.o.c_2(context, ThemeHelper.appliedTheme);

        // The theme is loaded a second time here. appliedTheme is read after this load.
        ThemeHelper.loadTheme(i().getApplicationContext());
        int appliedTheme = ThemeHelper.appliedTheme;
        MainActivity callingActivity = (MainActivity) i();
        // The game is paused as soon as the view is created. Both F() and onDismiss resume it.
        callingActivity.pauseGame();
        SharedPreferences preferences = m().getSharedPreferences(
                u(R.string.settings_preferences_key),
                Context.MODE_PRIVATE
        );
        adsRemoved = preferences.getBoolean(
                u(R.string.settings_preferences_ads_removed_key),
                false
        );
        unlimitedKeys = preferences.getBoolean(
                u(R.string.settings_preferences_unlimited_keys_key),
                false
        );
        // isPaidApp defaults to true when the preference is missing, which hides the remove-ads
        // entry and skips interstitials.
        isPaidApp = preferences.getBoolean(
                u(R.string.settings_preferences_is_paid_app_key),
                true
        );

        // Inflating through the themed context applies the chosen theme to this sheet instead of
        // the host's theme.
        LayoutInflater customInflater = inflater.cloneInContext(dialogContext);

        return customInflater.inflate(R.layout.modal_bottom_sheet_new_game, container, false);
    }

    @Override
    public void F() {
        t.v(i().getWindow());
        ((MainActivity) i()).resumeGame();
        // E is set here as well as in the superclass flow. h0 is only set when both flags are
        // false.
        E = true;

        if (!i0 && !h0) {
            h0 = true;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        MainActivity activity = (MainActivity) i();
        activity.resumeGame();
        t.v(i().getWindow());

        // f0 runs only while g0 is false, so the dismissal work happens once.
        if (!g0) {
            f0(true, true);
        }
    }

    @Override
    public void B(Context context) {
        super.B(context);
        t.v(i().getWindow());
    }

    @Override
    public void M(View view, Bundle savedInstanceState) {
        // Each difficulty row passes its integer resource id as the difficulty for the new game.
        view.findViewById(R.id.easy_game_text_view).setOnClickListener(
                (View v) -> startGame(this, r().getInteger(R.integer.difficulty_id_easy))
        );
        view.findViewById(R.id.medium_game_text_view).setOnClickListener(
                (View v) -> startGame(this, r().getInteger(R.integer.difficulty_id_medium))
        );
        view.findViewById(R.id.hard_game_text_view).setOnClickListener(
                (View v) -> startGame(this, r().getInteger(R.integer.difficulty_id_hard))
        );

        // The remove-ads entry is hidden once ads are removed or the app is paid. Otherwise it
        // opens the purchases screen.
        if (adsRemoved || isPaidApp) {
            view.findViewById(R.id.remove_ads_text_view).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.remove_ads_text_view).setOnClickListener((View v) -> {
                Intent intent = new Intent(i(), PurchasesActivity.class);
                c0(intent);
            });
        }

        // With unlimited keys there is nothing to buy, so the get-keys entry is hidden.
        if (unlimitedKeys) {
            view.findViewById(R.id.get_keys_text_view).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.get_keys_text_view).setOnClickListener((View v) -> {
                Intent intent = new Intent(i(), PurchasesActivity.class);
                c0(intent);
            });
        }

        view.findViewById(R.id.replay_text_view).setOnClickListener((View v) -> {
            MainActivity activity = (MainActivity) i();
            // The saved game is deleted on the disk executor, while ending the game and restarting
            // happen right away on this thread.
            AppExecutors.getInstance().diskIO.execute(new DeleteSavedGameRunnable(activity));
            activity.endCurrentGame();
            Intent intent = new Intent(activity, MainActivity.class);
            // The restarted activity is given the current difficultyId under the difficulty
            // preference key, so the replay uses the same level.
            intent.putExtra(
                    activity.getString(R.string.settings_preferences_difficulty_key),
                    activity.difficultyId
            );
            // The interstitial is shown only to free users with ads enabled, and only when a()
            // reports it ready. The restart then waits in the runnable passed to c().
            if (!activity.isPaidApp && !activity.adsRemoved && activity.interstitialAd.a()) {
                activity.interstitialAd.c(new FinishAfterStartRunnable(activity, intent));
                activity.interstitialAd.f();
            } else {
                activity.startActivity(intent);
                activity.finish();
            }
        });
    }

    /**
     * Ends the current game and starts `MainActivity` at the given difficulty. When an
     * interstitial is shown first, the launch is deferred to after it.
     */
    public static void startGame(NewGameBottomSheet dialog, int difficultyId) {
        Intent intent = new Intent(dialog.i(), MainActivity.class);
        intent.putExtra(
                dialog.u(R.string.settings_preferences_difficulty_key),
                difficultyId
        );
        ((MainActivity)dialog.i()).endCurrentGame();
        c.c.b.a.a.k interstitialAd =
                ((MainActivity)dialog.i()).interstitialAd;

        // The condition is the reverse of the replay check: paid, ad-free or not-ready users go
        // straight to the new game.
        if (dialog.isPaidApp || dialog.adsRemoved || !interstitialAd.a()) {
            dialog.c0(intent);
            dialog.i().finish();
        } else {
            // The listener must be set with c() before f() shows the ad, so the callback is in
            // place when the ad ends.
            interstitialAd.c(new NewGameAfterAdAction(dialog, intent));
            interstitialAd.f();
        }
    }
}
