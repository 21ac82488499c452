/*
 * Robolectric tests for ending a game. Solving the grid opens the win and rating dialogs and
 * updates the win figures, times and streaks. A fourth mistake opens a pre-loss dialog, and its
 * countdown, cancel button or key spending decides between a loss and going on. The helpers read
 * figures from the game's statistics preferences with -9 as default, so a key never written can't
 * pass for a real 0. Games within one test share the stored statistics, so later checks depend on
 * earlier games; the last test covers the rating dialog's five-star and fewer-star paths.
 */
package com.app.android.sudokupro;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;

import app.dialog.PreLossDialog;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WinLossTest extends GameTestBase {

    private int stat(MainActivity a, int key) {
        return a.statisticsPreferences.getInt(a.getString(key), -9);
    }

    private long time(MainActivity a, int key) {
        // Times are stored as longs in milliseconds, the same unit as elapsedTime.
        return a.statisticsPreferences.getLong(a.getString(key), -9);
    }

    @Test
    public void fillingTheGridShowsTheWinDialogAndUpdatesStatistics() {
        passGuide();
        MainActivity a = startGame(3);
        // Thirty seconds pass on the clock before solving, so elapsedTime must be at least 30 000.
        idleFor(30_000);
        solve(a);

        assertNotNull(dialog(a, "on_win"));
        assertNotNull(dialog(a, "rate"));
        assertFalse(a.chronometerRunning);
        assertTrue(a.elapsedTime >= 30_000);
        // After a single win with no mistakes, every figure is that one game: win rate 100, best
        // and average both equal to its time, both streaks 1.
        assertEquals(1, stat(a, R.string.statistics_preferences_games_won_number_key));
        assertEquals(100, stat(a, R.string.statistics_preferences_win_rate_key));
        assertEquals(a.elapsedTime, time(a, R.string.statistics_preferences_best_time_key));
        assertEquals(a.elapsedTime, time(a, R.string.statistics_preferences_average_time_key));
        assertEquals(1, stat(a, R.string.statistics_preferences_current_win_streak_key));
        assertEquals(1, stat(a, R.string.statistics_preferences_best_win_streak_key));
        assertEquals(1, stat(a, R.string.statistics_preferences_wins_with_no_mistakes_number_key));

        // The win dialog's new-game button opens the new-game dialog rather than starting a game
        // directly.
        click(dialog(a, "on_win"), R.id.new_game_button);
        assertNotNull(dialog(a, "new_game"));
    }

    /** Running average over games won, streaks, no-mistake wins, rating cadence, and a loss's effect. */
    @Test
    public void statisticsAcrossWinsAndALoss() {
        passGuide();
        MainActivity first = startGame(2);
        solve(first);
        long firstTime = first.elapsedTime;
        SharedPreferences settings = settings();
        assertEquals(1, settings.getInt(app.getString(R.string.settings_preferences_rating_key), -9));
        // A positive rating status counts up modulo 15: after 14 the next win wraps to 0 and shows nothing.
        settings.edit().putInt(app.getString(R.string.settings_preferences_rating_key), 14).commit();

        MainActivity second = startGame(2);
        // The second game opens with an on_open dialog, which is dismissed first.
        click(dialog(second, "on_open"), R.id.no_thanks_button);
        idleFor(10_000);
        // One mistake lets this win count for streaks but not for no-mistake wins, which stay at
        // 1.
        mistakes(second, 1);
        solve(second);
        assertNull(dialog(second, "rate"));
        assertEquals(0, settings.getInt(app.getString(R.string.settings_preferences_rating_key), -9));
        assertFalse("the interstitial ran after the win", second.interstitialAd.a());
        // The average is the mean of the two winning times with integer division, e.g. 5 000 and
        // 12 001 ms give 8 500.
        assertEquals((firstTime + second.elapsedTime) / 2, time(second, R.string.statistics_preferences_average_time_key));
        assertEquals(2, stat(second, R.string.statistics_preferences_current_win_streak_key));
        assertEquals(2, stat(second, R.string.statistics_preferences_best_win_streak_key));
        assertEquals(1, stat(second, R.string.statistics_preferences_wins_with_no_mistakes_number_key));

        MainActivity third = startGame(2);
        mistakes(third, 4);
        click(dialog(third, "on_pre_loss"), R.id.cancel_button);
        assertFalse("the interstitial ran after the loss", third.interstitialAd.a());
        // The loss resets the current streak to 0, while the best streak keeps 2.
        assertEquals(0, stat(third, R.string.statistics_preferences_current_win_streak_key));
        assertEquals(2, stat(third, R.string.statistics_preferences_best_win_streak_key));
        // Two wins in three games is 66.67 %, and the stored rate is 66, a whole number rounded
        // down.
        assertEquals(66, stat(third, R.string.statistics_preferences_win_rate_key));
    }

    /**
     * Wins one hard game after millis of clock time; the on_open dialog is dismissed only when the
     * game shows one.
     */
    private MainActivity winHard(long millis) {
        MainActivity a = startGame(3);
        if (dialog(a, "on_open") != null) click(dialog(a, "on_open"), R.id.no_thanks_button);
        idleFor(millis);
        solve(a);
        return a;
    }

    @Test
    public void bestTimeKeepsTheFastestWin() {
        passGuide();
        MainActivity fast = winHard(40_000);
        MainActivity slow = winHard(200_000);
        // The 200-second win comes after the 40-second one but must not replace it as best time.
        assertEquals(fast.elapsedTime, time(slow, R.string.statistics_preferences_best_time_key));
    }

    @Test
    public void averageTimeIsTheMeanOfTheWinningTimesOnly() {
        passGuide();
        // This hard game counts as started but is never won, so it must stay out of the average:
        // wins of about 40 s and 200 s average about 120 s.
        startGame(3); // left unfinished
        MainActivity first = winHard(40_000);
        MainActivity second = winHard(200_000);
        assertEquals((first.elapsedTime + second.elapsedTime) / 2, time(second, R.string.statistics_preferences_average_time_key));
    }

    @Test
    public void fourthMistakeOpensPreLossAndCancellingLosesTheGame() {
        passGuide();
        ActivityController<MainActivity> controller = open(gameIntent(2));
        MainActivity a = controller.get();
        // Three mistakes are still allowed; only the fourth opens the pre-loss dialog and stops
        // the clock.
        mistakes(a, 3);
        assertNull(dialog(a, "on_pre_loss"));
        mistakes(a, 1);
        PreLossDialog preLoss = dialog(a, "on_pre_loss");
        assertFalse(a.chronometerRunning);
        // The counter uses the limited-mistakes format with 4 as its argument.
        assertEquals(app.getString(R.string.mistakes_number_limited, 4), a.mistakesTextView.getText().toString());

        click(preLoss, R.id.cancel_button);
        assertNull(dialog(a, "on_pre_loss"));
        DialogFragment loss = dialog(a, "on_loss");
        assertNotNull(loss);
        // A loss as the only finished game gives a win rate of 0.
        assertEquals(0, stat(a, R.string.statistics_preferences_win_rate_key));

        click(loss, R.id.new_game_button);
        // Starting over from the loss dialog launches a new game screen with the same difficulty 2
        // and finishes this one.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra(app.getString(R.string.settings_preferences_difficulty_key), 0));
        assertTrue(a.isFinishing());
        // Stopping the finishing activity must not leave the lost game saved for resuming.
        controller.pause().stop();
        assertFalse("a lost game is not saved", a.hasSavedGame());
    }

    @Test
    public void preLossCountdownRunsOutIntoTheLoss() {
        passGuide();
        MainActivity a = startGame(1);
        mistakes(a, 4);
        PreLossDialog preLoss = dialog(a, "on_pre_loss");
        ProgressBar spinner = preLoss.getDialog().findViewById(R.id.timer_spinner);
        // Two seconds in, the dialog is still up and its spinner reads below 40; by 3.1 seconds
        // the countdown has ended and the loss dialog has replaced it.
        idleFor(2_000);
        assertNotNull(dialog(a, "on_pre_loss"));
        assertTrue(spinner.getProgress() < 40);
        idleFor(1_100);
        assertNull(dialog(a, "on_pre_loss"));
        assertNotNull(dialog(a, "on_loss"));
        assertEquals(0, stat(a, R.string.statistics_preferences_current_win_streak_key));
    }

    @Test
    public void spendingAKeyOnThePreLossDialogContinuesTheGame() {
        passGuide();
        MainActivity a = startGame(1);
        mistakes(a, 4);
        click(dialog(a, "on_pre_loss"), R.id.use_a_key_button);
        idleFor(5_000);
        assertNull(dialog(a, "on_pre_loss"));
        assertNull(dialog(a, "on_loss"));
        // Spending one key leaves 2 stored and shown, and the clock runs again.
        assertEquals(2, settings().getInt(app.getString(R.string.settings_preferences_number_of_left_keys_key), -9));
        assertEquals("2", a.keysNumberTextView.getText().toString());
        assertTrue(a.chronometerRunning);
        assertFalse(a.isStopping);
    }

    /** With no keys left, "use a key" opens the out-of-keys dialog and halts the countdown; cancelling it resumes. */
    @Test
    public void useAKeyWithoutKeysHaltsTheCountdownUntilTheOutOfKeysDialogCloses() {
        passGuide();
        MainActivity a = startGame(1);
        // Each pass finds the first empty cell from cell on, selects it and asks for a hint;
        // cell++ moves the next search past the cell just hinted. Three hints bring remainingKeys
        // to 0.
        for (int i = 0, cell = 0; i < 3; i++, cell++) {
            cell = firstEmpty(a, cell);
            a.gameBoardRecyclerView.findViewHolderForAdapterPosition(cell).itemView.performClick();
            a.hintTextView.performClick();
        }
        assertEquals(0, a.remainingKeys);
        mistakes(a, 4);
        click(dialog(a, "on_pre_loss"), R.id.use_a_key_button);
        DialogFragment outOfKeys = dialog(a, "out_of_keys");
        // Ten seconds with the out-of-keys dialog open, far past the roughly three seconds the
        // countdown took above, and the pre-loss dialog is still up, so the countdown is halted.
        idleFor(10_000);
        assertNotNull(dialog(a, "on_pre_loss"));
        assertNull(dialog(a, "on_loss"));

        click(outOfKeys, R.id.cancel_button);
        // Once the out-of-keys dialog is cancelled, the countdown goes on and within 3.1 seconds
        // ends in the loss.
        idleFor(3_100);
        assertNull(dialog(a, "on_pre_loss"));
        assertNotNull(dialog(a, "on_loss"));
    }

    @Test
    public void ratingFiveStarsOpensTheStoreAndFewerStarsOfferAFeedbackMail() {
        passGuide();
        SettingsActivity settings = launch(SettingsActivity.class, new Intent(app, SettingsActivity.class));
        settings.findViewById(R.id.rate_us_text_view).performClick();
        idle();
        DialogFragment rating = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("rate");
        // Five stars starts a view intent on the store's market URL for the app's package.
        click(rating, R.id.star5);
        Intent store = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.app.android.sudokupro", store.getDataString());

        // The same dialog takes a second choice: three stars hide the Google Play button, and the
        // feedback mail's subject names the star count.
        click(rating, R.id.star3);
        assertEquals(View.GONE, rating.getDialog().findViewById(R.id.rate_on_google_play_button).getVisibility());
        click(rating, R.id.tell_us_why_button);
        // As with the settings links, the mail intent travels in EXTRA_INTENT of the started one.
        Intent mail = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertEquals("3 stars review", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
