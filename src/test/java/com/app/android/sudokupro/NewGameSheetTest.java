/*
 * Opens the new-game sheet from a running game and checks where its entries lead: the purchase
 * screen, a new game at another difficulty, and a replay of the current puzzle. Each sheet call
 * reopens the sheet. The next started intent is taken from the Robolectric shadow and relaunched
 * to check what the following screen loads.
 */
package com.app.android.sudokupro;

import android.content.Intent;
import android.view.View;

import app.util.AppExecutors;

import org.junit.Test;

import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewGameSheetTest extends GameTestBase {

    /**
     * Clicks the new-game button on every call, so each entry is looked up in a freshly shown
     * sheet.
     */
    private static View sheet(MainActivity a, int id) {
        a.newGameTextView.performClick();
        return dialog(a, "new_game_dialog").getView().findViewById(id);
    }

    private String next(MainActivity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void sheetStartsADifficultyAndLinksToPurchases() {
        passGuide();
        MainActivity a = startGame(1);
        sheet(a, R.id.remove_ads_text_view).performClick();
        // Leaving for the purchase screen keeps the timer stopped.
        assertFalse(a.chronometerRunning);
        assertEquals(PurchasesActivity.class.getName(), next(a));
        sheet(a, R.id.get_keys_text_view).performClick();
        assertEquals(PurchasesActivity.class.getName(), next(a));

        sheet(a, R.id.hard_game_text_view).performClick();
        Intent hard = shadowOf(a).getNextStartedActivity();
        // Picking a difficulty finishes this screen and passes the choice on in the started
        // intent.
        assertTrue(a.isFinishing());
        MainActivity b = launch(MainActivity.class, hard);
        waitFor(() -> b.currentGame != null);
        // Hard is difficulty 3, and the loaded record's mistakes value matches it, just as medium
        // gives 2.
        assertEquals(3, b.currentGame.mistakes);
        assertEquals(app.getString(R.string.hard_difficulty), b.difficultyTextView.getText().toString());
    }

    @Test
    public void closingTheSheetResumesTheGame() {
        passGuide();
        MainActivity a = startGame(1);
        a.newGameTextView.performClick();
        assertFalse(a.chronometerRunning);
        dialog(a, "new_game_dialog").getDialog().cancel();
        idle();
        assertTrue(a.chronometerRunning);
    }

    @Test
    public void replayServesTheSamePuzzleAgainFromTheStart() throws Exception {
        passGuide();
        MainActivity a = startGame(2);
        int cell = firstEmpty(a, 0);
        play(a, cell, a.sudokuAdapter.solution[cell]);
        sheet(a, R.id.replay_text_view).performClick();
        Intent replay = shadowOf(a).getNextStartedActivity();
        assertEquals(2, replay.getIntExtra(app.getString(R.string.settings_preferences_difficulty_key), 0));
        // Replay clears the saved game, so the relaunch cannot resume the cell filled in earlier.
        assertFalse(a.hasSavedGame());
        // Waits until a no-op submitted to the background executor has run, so the new screen
        // starts only after the executor has reached it.
        CountDownLatch done = new CountDownLatch(1);
        AppExecutors.getInstance().backgroundExecutor.execute(done::countDown);
        done.await();

        MainActivity b = launch(MainActivity.class, replay);
        waitFor(() -> b.currentGame != null);
        // The same rank means the same puzzle, and the cell filled before is empty again.
        assertEquals(a.currentGame.rank, b.currentGame.rank);
        assertEquals(0, b.sudokuAdapter.cells[cell]);
    }
}
