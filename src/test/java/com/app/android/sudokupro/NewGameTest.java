/*
 * Checks how new games are chosen, reading the Room database with raw SQL. A medium game shows its
 * stored givens, marks its Puzzle row played and raises the medium started counter. Hard games
 * started over and over run through every unplayed puzzle before the hard rows are replaced. The
 * played and count helpers each read one integer from a query, and waitFor covers the flag being
 * written after the game appears.
 */
package com.app.android.sudokupro;

import android.content.Context;
import android.database.Cursor;
import android.widget.TextView;

import app.model.GameRecord;

import com.app.android.sudokupro.Singletons.AppDatabase;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Job 2: a new game at a difficulty, served from Room, marked played, re-seeded when exhausted. */
public class NewGameTest extends AppTestBase {

    @Test
    public void newGameLoadsAnUnplayedPuzzleMarksItPlayedAndCountsTheStart() {
        passGuide();
        MainActivity first = startGame(2);
        GameRecord game = first.currentGame;
        assertEquals(2, game.mistakes);
        assertEquals(app.getString(R.string.medium_difficulty), first.difficultyTextView.getText().toString());
        for (int i = 0; i < 81; i++) {
            // startedAt holds one digit per cell, 81 in all, with '0' for an empty cell; empty
            // cells get no text check.
            int given = game.startedAt.charAt(i) - '0';
            assertEquals(given, first.sudokuAdapter.cells[i]);
            if (given == 0) continue;
            TextView cell = first.gameBoardRecyclerView.findViewHolderForAdapterPosition(i)
                    .itemView.findViewById(R.id.first_child_view);
            assertEquals(String.valueOf(given), cell.getText().toString());
        }
        waitFor(() -> played(game.rank) == 1);

        MainActivity second = startGame(2);
        assertNotEquals(game.rank, second.currentGame.rank);
        assertNotEquals(game.startedAt, second.currentGame.startedAt);
        // The statistics file for difficulty d sits at index d-1 of the array, so index 1 is
        // medium. The two starts give a count of 2.
        assertEquals(2, app.getSharedPreferences(app.getResources()
                        .getStringArray(R.array.statistics_preferences_keys_by_difficulty)[1], Context.MODE_PRIVATE)
                .getInt(app.getString(R.string.statistics_preferences_games_started_number_key), 0));
    }

    @Test
    public void anExhaustedDifficultyIsDeletedReseededAndServedFromItsStart() {
        passGuide();
        GameRecord medium = startGame(2).currentGame;
        waitFor(() -> played(medium.rank) == 1);

        List<GameRecord> served = new ArrayList<>();
        GameRecord game = startGame(3).currentGame;
        // Starts hard games until one repeats the first served puzzle, which happens only after
        // the set is re-seeded. Each puzzle served before that must be new, and the size check
        // stops a loop that never repeats.
        while (served.isEmpty() || !game.startedAt.equals(served.get(0).startedAt)) {
            for (GameRecord earlier : served) assertNotEquals(earlier.startedAt, game.startedAt);
            served.add(game);
            assertTrue("never re-seeded", served.size() < 20);
            GameRecord loaded = game;
            waitFor(() -> played(loaded.rank) == 1);
            game = startGame(3).currentGame;
        }
        GameRecord reseeded = game;
        assertTrue(served.size() > 1);
        for (GameRecord earlier : served) {
            // Re-seeded rows get higher ids than every served row, and the served rows are gone.
            assertTrue(reseeded.rank > earlier.rank);
            assertEquals(-1, played(earlier.rank));
        }
        // The re-seeded set has as many rows as were served, and only the row just loaded is
        // marked played.
        assertEquals(served.size(), count("SELECT COUNT(*) FROM Puzzle WHERE difficultyId = 3"));
        waitFor(() -> played(reseeded.rank) == 1);
        assertEquals(1, count("SELECT SUM(hasBeenPlayed) FROM Puzzle WHERE difficultyId = 3"));
        // Re-seeding hard leaves the medium row untouched.
        assertEquals(1, played(medium.rank));
    }

    /** The puzzle's played flag as stored, or -1 when the row is gone. */
    private static int played(int rank) {
        return count("SELECT COALESCE((SELECT hasBeenPlayed FROM Puzzle WHERE id = " + rank + "), -1)");
    }

    /**
     * Returns the first column of the first row; each query used here yields exactly one row.
     */
    private static int count(String sql) {
        try (Cursor c = AppDatabase.instance.getOpenHelper().getReadableDatabase().query(sql)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }
}
