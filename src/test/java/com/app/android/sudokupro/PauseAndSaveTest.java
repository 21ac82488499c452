/*
 * Covers the pause dialog and game saving. Timers run on the Robolectric clock through idleFor,
 * and activity lifecycles are stepped by hand with ActivityController. Stopping a screen writes
 * the save to preferences, and a later plain launch with no difficulty extra resumes it. The tests
 * check that paused time is left out and that the pause buttons lead to their screens. They also
 * check that the saved strings encode cells, notes and mistakes, that a resumed game keeps its
 * difficulty, and that a won game leaves no save.
 */
package com.app.android.sudokupro;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import app.ui.adapter.SudokuGridAdapter;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PauseAndSaveTest extends GameTestBase {

    @Test
    public void pauseStopsTheTimerAndResumeRestartsIt() {
        passGuide();
        MainActivity a = startGame(1);
        idleFor(5_000);
        a.pauseImageButton.performClick();
        DialogFragment pause = dialog(a, "pause_dialog");
        assertFalse(a.chronometerRunning);
        // elapsedTime is frozen at the pause, so it should include the five idled seconds.
        long paused = a.elapsedTime;
        assertTrue(paused >= 5_000);

        idleFor(60_000);
        click(pause, R.id.resume_button);
        assertNull(dialog(a, "pause_dialog"));
        assertTrue(a.chronometerRunning);
        // The minute spent paused must not count, so the resumed time stays within a second of the
        // frozen value.
        assertTrue(a.getElapsedTime() - paused < 1_000);
    }

    /** Each button of the pause dialog; coming back from another screen does not restart a paused timer. */
    @Test
    public void pauseDialogButtons() {
        passGuide();
        ActivityController<MainActivity> controller = open(gameIntent(1));
        MainActivity a = controller.get();
        a.pauseImageButton.performClick();
        DialogFragment pause = dialog(a, "pause_dialog");

        click(pause, R.id.settings_text_view);
        assertEquals(SettingsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Steps the lifecycle as a return from the settings screen would. With the pause dialog
        // still up, the timer must not restart.
        controller.pause().stop().start().resume();
        idle();
        assertFalse(a.chronometerRunning);

        click(pause, R.id.statistics_text_view);
        assertEquals(StatisticsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The pause dialog stays usable after leaving for settings and statistics, so its new-game
        // entry still opens the new-game sheet.
        click(pause, R.id.new_game_text_view);
        assertNotNull(dialog(a, "new_game_dialog"));
        click(pause, R.id.exit_button);
        assertTrue(a.isFinishing());
    }

    /** onStop writes 81 cells ('-' for a notes cell), 729 note flags, time and mistakes; the next start restores them. */
    @Test
    public void leavingSavesTheGameAndTheNextStartResumesIt() {
        passGuide();
        ActivityController<MainActivity> controller = open(gameIntent(1));
        MainActivity a = controller.get();
        // Picks three different empty cells, each searched from just after the previous one.
        int noteCell = firstEmpty(a, 0), wrongCell = firstEmpty(a, noteCell + 1), rightCell = firstEmpty(a, wrongCell + 1);
        int note = a.sudokuAdapter.solution[noteCell], wrong = wrong(a, wrongCell, 0);
        // Notes mode is switched on for the first entry only and then off again, so the other two
        // cells get digits.
        a.notesTextView.performClick();
        play(a, noteCell, note);
        a.notesTextView.performClick();
        play(a, wrongCell, wrong);
        play(a, rightCell, a.sudokuAdapter.solution[rightCell]);
        idleFor(42_000);
        byte[] cells = a.sudokuAdapter.cells.clone();
        int started = a.statisticsPreferences.getInt(app.getString(R.string.statistics_preferences_games_started_number_key), 0);
        controller.pause().stop().destroy();

        SharedPreferences save = app.getSharedPreferences(app.getString(R.string.game_saving_preferences_key), Context.MODE_PRIVATE);
        String state = save.getString(app.getString(R.string.game_saving_preferences_game_state_key), "");
        String notes = save.getString(app.getString(R.string.game_saving_preferences_notes_state_key), "");
        long time = save.getLong(app.getString(R.string.game_saving_preferences_chronometer_time_key), 0);
        assertEquals(81, state.length());
        // A cell holding notes is saved as '-', and a wrong digit is saved as the digit itself.
        assertEquals('-', state.charAt(noteCell));
        assertEquals((char) ('0' + wrong), state.charAt(wrongCell));
        // 729 is 81 cells times 9 notes, one flag per digit.
        assertEquals(729, notes.length());
        // Exactly one note flag is set, at cell*9 + digit-1. For example, note 5 in cell 2 sits at
        // index 22.
        assertEquals(notes.indexOf('1'), notes.lastIndexOf('1'));
        assertEquals('1', notes.charAt(noteCell * 9 + note - 1));
        // Only the wrong digit counts as a mistake.
        assertEquals(1, save.getInt(app.getString(R.string.game_saving_preferences_number_of_mistakes_key), 0));
        assertTrue(time >= 42_000);

        // A plain intent carries no difficulty, so the screen resumes the saved game.
        MainActivity resumed = open(new Intent(app, MainActivity.class)).get();
        assertEquals(a.currentGame.rank, resumed.currentGame.rank);
        assertArrayEquals(cells, resumed.sudokuAdapter.cells);
        SudokuGridAdapter.NotesViewHolder shown = (SudokuGridAdapter.NotesViewHolder) resumed.gameBoardRecyclerView.findViewHolderForAdapterPosition(noteCell);
        assertEquals(View.VISIBLE, shown.noteViews[note - 1].getVisibility());
        assertEquals(1, resumed.mistakes);
        assertEquals(app.getString(R.string.mistakes_number_limited, 1), resumed.mistakesTextView.getText().toString());
        // The timer restarts only once the dialog shown on opening is dismissed.
        click(dialog(resumed, "on_open"), R.id.no_thanks_button);
        assertTrue(resumed.chronometerRunning);
        // The restored time matches the saved value within a second.
        assertEquals(time, resumed.getElapsedTime(), 1_000);
        // A resumed game is not counted as a new one.
        assertEquals(started, resumed.statisticsPreferences.getInt(app.getString(R.string.statistics_preferences_games_started_number_key), 0));
    }

    @Test
    public void timeSpentPausedIsNotSavedAsPlayingTime() {
        passGuide();
        ActivityController<MainActivity> controller = open(gameIntent(1));
        MainActivity a = controller.get();
        idleFor(5_000);
        a.pauseImageButton.performClick();
        idleFor(60_000);
        click(dialog(a, "pause_dialog"), R.id.exit_button);
        controller.pause().stop();
        // Exiting from the pause dialog saves the time frozen at the pause, without the paused
        // minute.
        assertEquals(a.elapsedTime, a.gameSavingPreferences.getLong(app.getString(R.string.game_saving_preferences_chronometer_time_key), 0));
    }

    /** A Hard game resumed from the launcher is won into the Hard statistics. */
    @Test
    public void aResumedGameKeepsItsDifficulty() {
        passGuide();
        open(gameIntent(3)).pause().stop();
        MainActivity resumed = open(new Intent(app, MainActivity.class)).get();
        solve(resumed);
        // Index 2 of the statistics array is Hard, which is difficulty 3.
        String hard = app.getResources().getStringArray(R.array.statistics_preferences_keys_by_difficulty)[2];
        assertEquals(1, app.getSharedPreferences(hard, Context.MODE_PRIVATE)
                .getInt(app.getString(R.string.statistics_preferences_games_won_number_key), 0));
    }

    /** A won game is over: stopping the screen afterwards saves nothing, and the next start asks for a difficulty. */
    @Test
    public void aWonGameIsNotSaved() {
        passGuide();
        ActivityController<MainActivity> controller = open(gameIntent(1));
        solve(controller.get());
        controller.pause().stop();
        assertFalse(controller.get().hasSavedGame());
        MainActivity next = launch(MainActivity.class, new Intent(app, MainActivity.class));
        // With no save left, a plain launch goes straight on to choosing a difficulty.
        assertEquals(ChooseDifficultyActivity.class.getName(), shadowOf(next).getNextStartedActivity().getComponent().getClassName());
    }
}
