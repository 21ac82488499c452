/*
 * Drives a medium game (difficulty 2) through the hint button and checks the board, the keys
 * label, the stored key count and the dialogs. The play helper sets the shared game and grid
 * fields, so each test calls it first. The next and firstGiven helpers pick cells by scanning the
 * adapter's arrays. The keys helper reads the on-screen count, while storedKeys reads the
 * preference.
 */
package com.app.android.sudokupro;

import android.widget.TextView;

import app.dialog.OutOfKeysDialog;
import app.ui.adapter.SudokuGridAdapter;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 7: a hint fills the selected cell with its solution for a key; without keys it leads to the out-of-keys dialog. */
public class HintTest extends GameTestBase {

    /**
     * Set by play, and null until a test calls it.
     */
    private MainActivity game;
    private SudokuGridAdapter grid;

    @Test
    public void aHintFillsTheSelectedCellWithItsSolutionForAKey() {
        play();
        int keys = keys(game);
        int e = next(-1);
        tap(e);
        click(game.hintTextView);
        assertEquals(grid.solution[e], grid.cells[e]);
        TextView number = ((SudokuGridAdapter.NumberViewHolder) game.gameBoardRecyclerView.findViewHolderForAdapterPosition(e)).numberView;
        assertEquals(String.valueOf(grid.solution[e]), number.getText().toString());
        assertEquals(keys - 1, keys(game));
        // The spent key must be persisted as well as shown. storedKeys defaults to -1, so a
        // missing preference fails here.
        assertEquals(keys - 1, storedKeys());
        assertEquals(0, game.mistakes);
    }

    @Test
    public void aHintIsRefusedWithoutSelectionOnAGivenCellAndOnARightCellAndCostsNothing() {
        play();
        int keys = keys(game);
        click(game.hintTextView);
        assertEquals(app.getString(R.string.select_a_cell_toast), toast());
        tap(firstGiven());
        click(game.hintTextView);
        assertEquals(app.getString(R.string.hint_on_pre_filled_cell), toast());
        int e = next(-1);
        tap(e);
        click(game.numberButtons[grid.solution[e] - 1]);
        byte[] before = grid.cells.clone();
        click(game.hintTextView);
        assertEquals(app.getString(R.string.hint_on_a_filled_cell), toast());
        // A refused hint must leave every cell unchanged as well as the key count.
        assertArrayEquals(before, grid.cells);
        assertEquals(keys, keys(game));
        assertEquals(keys, game.remainingKeys);
    }

    @Test
    public void hintsSpendEveryKeyAndThenOpenTheOutOfKeysDialog() {
        play();
        int keys = keys(game);
        int e = -1;
        for (int spent = 0; spent < keys; spent++) {
            e = next(e);
            tap(e);
            // Button index d-1 enters digit d, so index solution%9 always enters a different
            // digit. For example, solution 9 gives index 0 (digit 1), and solution 3 gives index 3
            // (digit 4).
            if (spent == 0) click(game.numberButtons[grid.solution[e] % 9]); // a wrong digit is replaced
            click(game.hintTextView);
            assertEquals(grid.solution[e], grid.cells[e]);
        }
        assertEquals(0, keys(game));
        assertEquals(0, storedKeys());
        // Spending the last key does not open the dialog by itself; only the next hint attempt
        // does.
        assertNull(game.getSupportFragmentManager().findFragmentByTag("out_of_keys"));

        e = next(e);
        tap(e);
        click(game.hintTextView);
        assertTrue(game.getSupportFragmentManager().findFragmentByTag("out_of_keys") instanceof OutOfKeysDialog);
        assertEquals(0, grid.cells[e]);
        assertEquals(0, keys(game));
        // A fresh game at the same difficulty still shows zero, so the empty count persists.
        assertEquals(0, keys(startGame(2)));
    }

    private void play() {
        passGuide();
        game = startGame(2);
        grid = game.sudokuAdapter;
    }

    private void tap(int cell) {
        click(game.gameBoardRecyclerView.findViewHolderForAdapterPosition(cell).itemView);
    }

    /**
     * Returns the first empty cell after index after, so next(-1) gives the first empty cell of
     * the board. If no empty cell follows, the scan runs past the end of the array and throws.
     */
    private int next(int after) {
        int i = after + 1;
        while (grid.cells[i] != 0) i++;
        return i;
    }

    private int firstGiven() {
        int i = 0;
        while (grid.givenCells[i] == 0) i++;
        return i;
    }

    /**
     * Parses the displayed label, so it checks what the player sees rather than the stored value.
     */
    private static int keys(MainActivity activity) {
        return Integer.parseInt(activity.keysNumberTextView.getText().toString());
    }

    private int storedKeys() {
        return settings().getInt(app.getString(R.string.settings_preferences_number_of_left_keys_key), -1);
    }
}
