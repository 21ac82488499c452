/*
 * Plays a medium game through its grid the way a user does, tapping cells and the digit, notes,
 * erase and undo views. After each step it checks the adapter's cells and notes, its view holders,
 * and the screen's colors and counters. Cells are indexed 0..80 row by row. In cells, 0 marks an
 * empty cell and -1 a cell holding notes. The helpers at the end pick test cells from whatever
 * puzzle was loaded, using sudoku geometry and candidates, so the tests hold for any puzzle.
 */
package com.app.android.sudokupro;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import app.ui.adapter.SudokuGridAdapter;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiPredicate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 3-6: selecting and filling cells, notes, erase and undo on the game grid. */
public class GridPlayTest extends GameTestBase {

    /**
     * Set by play() or by the settings test before anything else; every helper reads these two
     * fields.
     */
    private MainActivity game;
    private SudokuGridAdapter grid;

    @Test
    public void selectingHighlightsPeersAndDigitsArePlacedRightOrWrong() {
        play();
        // next(-1) returns the first empty cell, counting up from index 0.
        int e = next(-1);
        int digit = grid.solution[e];
        int empty = remaining();
        tap(e);
        // A selected cell gets its own color, its 20 peers (8 in the row, 8 in the column, 4 more
        // in the box) get another, and all other cells keep the grid color.
        assertEquals(game.highlightedCellColor, background(e));
        for (int i = 0; i < 81; i++) {
            if (i != e) assertEquals("cell " + i, peer(e, i) ? game.highlightedNeighborColor : game.gridColor, background(i));
        }
        press(digit);
        assertEquals(String.valueOf(digit), number(e).getText().toString());
        assertEquals(game.rightNumberColor, number(e).getCurrentTextColor());
        // A given cell keeps the plain text color, unlike right and wrong placements.
        assertEquals(game.textColor, number(find(i -> grid.givenCells[i] != 0)).getCurrentTextColor());
        assertEquals(empty - 1, remaining());
        assertEquals(app.getString(R.string.mistakes_number_limited, 0), game.mistakesTextView.getText().toString());
        List<Integer> same = new ArrayList<>();
        for (int i = 0; i < 81; i++) if (i != e && grid.cells[i] == digit) same.add(i);
        // While the cell stays selected, every other cell holding the placed digit is highlighted.
        for (int i : same) assertEquals(game.highlightedSameNumberColor, background(i));

        int f = next(e);
        tap(f);
        // Selecting another cell removes the same-digit highlight.
        for (int i : same) assertNotEquals(game.highlightedSameNumberColor, background(i));
        // solution % 9 + 1 always gives a different digit: 9 becomes 1, and any other d becomes d
        // + 1.
        press(grid.solution[f] % 9 + 1);
        assertEquals(game.wrongNumberColor, number(f).getCurrentTextColor());
        assertEquals(app.getString(R.string.mistakes_number_limited, 1), game.mistakesTextView.getText().toString());
        // A wrong digit still fills the cell, so the remaining count drops as well.
        assertEquals(empty - 2, remaining());
    }

    @Test
    public void aDigitsButtonIsDisabledOnlyWhileAllNineArePlacedRight() {
        play();
        int digit = grid.solution[next(-1)];
        List<Integer> missing = new ArrayList<>();
        for (int i = 0; i < 81; i++) if (grid.cells[i] == 0 && grid.solution[i] == digit) missing.add(i);
        // The digit is first placed wrongly in a cell whose solution differs. The button must stay
        // enabled while that wrong copy is on the board.
        tap(find(i -> grid.cells[i] == 0 && grid.solution[i] != digit));
        press(digit);
        for (int i : missing) {
            assertTrue(game.numberButtons[digit - 1].isEnabled());
            tap(i);
            press(digit);
        }
        assertFalse(game.numberButtons[digit - 1].isEnabled());
        assertEquals(game.disabledButtonTextColor, game.numberButtons[digit - 1].getCurrentTextColor());
        // Erase acts on the last tapped cell, one of the right placements. That leaves eight right
        // copies, so the button is enabled again.
        click(game.eraseTextView);
        assertTrue(game.numberButtons[digit - 1].isEnabled());
        assertEquals(game.textColor, game.numberButtons[digit - 1].getCurrentTextColor());
    }

    @Test
    public void pressingTheCellsDigitAgainClearsItAndEveryWrongDigitIsAMistake() {
        play();
        int e = next(-1);
        // Both digits differ from the solution and from each other through the same +1 wrap; for
        // example, a solution of 9 gives 1, then 2.
        int wrong = grid.solution[e] % 9 + 1, otherWrong = wrong % 9 + 1;
        int empty = remaining();
        tap(e);
        press(wrong);
        press(otherWrong);
        assertEquals(app.getString(R.string.mistakes_number_limited, 2), game.mistakesTextView.getText().toString());
        // Pressing the cell's current digit again empties it, and the mistake count stays at 2.
        press(otherWrong);
        assertEquals(0, grid.cells[e]);
        assertEquals(empty, remaining());
        assertEquals(2, game.mistakes);
    }

    @Test
    public void digitsNotesAndEraseNeedASelectedCellThatIsNotGiven() {
        play();
        // The cells are cloned so the grid can be compared after all the refused actions.
        byte[] before = grid.cells.clone();
        String select = app.getString(R.string.select_a_cell_toast);
        press(1);
        assertEquals(select, toast());
        click(game.eraseTextView);
        assertEquals(select, toast());
        // With notes mode on and still no cell selected, a digit still asks for a selection.
        click(game.notesTextView);
        press(1);
        assertEquals(select, toast());
        int given = find(i -> grid.givenCells[i] != 0);
        tap(given);
        // Notes mode is still on, so a given cell answers with the notes toast.
        press(grid.solution[given] % 9 + 1);
        assertEquals(app.getString(R.string.notes_on_pre_filled_cell_toast), toast());
        click(game.notesTextView);
        press(grid.solution[given] % 9 + 1);
        assertEquals(app.getString(R.string.pre_filled_cell_toast), toast());
        click(game.eraseTextView);
        assertEquals(app.getString(R.string.erase_pre_filled_cell_toast), toast());
        // None of the refused actions changed a cell, added a note or counted a mistake.
        assertArrayEquals(before, grid.cells);
        assertArrayEquals(new boolean[9], grid.notes[given]);
        assertEquals(0, game.mistakes);
    }

    @Test
    public void notesModeTogglesPencilMarksThatAPlacedDigitReplaces() {
        play();
        // A cell with at least two candidates supplies both the right digit and a second legal
        // note.
        int e = find(i -> grid.cells[i] == 0 && candidates(i).size() > 1);
        int right = grid.solution[e];
        // This takes the first candidate, or the second one when the first is the solution.
        int other = candidates(e).get(candidates(e).get(0) == right ? 1 : 0);
        int empty = remaining();
        click(game.notesTextView);
        assertEquals(app.getString(R.string.notes_on_button_text), game.notesTextView.getText().toString());
        tap(e);
        press(right);
        press(other);
        for (int d = 1; d <= 9; d++) {
            assertEquals("note " + d, d == right || d == other ? View.VISIBLE : View.INVISIBLE, noteView(e, d).getVisibility());
        }
        // Pressing a noted digit again in notes mode removes only that note. Notes never change
        // the remaining count.
        press(right);
        assertEquals(View.INVISIBLE, noteView(e, right).getVisibility());
        assertEquals(View.VISIBLE, noteView(e, other).getVisibility());
        assertEquals(empty, remaining());
        click(game.notesTextView);
        assertEquals(app.getString(R.string.notes_off_button_text), game.notesTextView.getText().toString());
        // Outside notes mode, a placed digit replaces the cell's notes and clears all of them.
        press(right);
        assertEquals(String.valueOf(right), number(e).getText().toString());
        assertArrayEquals(new boolean[9], grid.notes[e]);
        assertEquals(empty - 1, remaining());
    }

    @Test
    public void aNoteForADigitAlreadyInTheRowColumnOrBoxIsSkipped() {
        play();
        // a cell where some digit is seen only in its row, another only in its column, another only in its box
        int e = find(i -> grid.cells[i] == 0 && onlyIn(i, GridPlayTest::sameRow, GridPlayTest::sameCol, GridPlayTest::sameBox)
                && onlyIn(i, GridPlayTest::sameCol, GridPlayTest::sameRow, GridPlayTest::sameBox)
                && onlyIn(i, GridPlayTest::sameBox, GridPlayTest::sameRow, GridPlayTest::sameCol));
        click(game.notesTextView);
        tap(e);
        for (int d = 1; d <= 9; d++) press(d);
        // After all nine digits are pressed, notes remain only for the cell's candidates. Any
        // digit held by a peer in the row, column or box is refused.
        for (int d = 1; d <= 9; d++) assertEquals("note " + d, candidates(e).contains(d), grid.notes[e][d - 1]);
    }

    @Test
    public void aRightPlacementClearsThatDigitsNotesFromItsPeersOnly() {
        play();
        int e = -1, d = 0, row = -1, col = -1, box = -1, far = -1;
        // The loop walks the empty cells until the solution d of one of them has an open cell in
        // its row only, in its column only, in its box only, and in no unit at all. The row cell
        // must also have a second candidate to note.
        while (far < 0 || row < 0 || col < 0 || box < 0 || candidates(row).size() < 2) {
            e = next(e);
            d = grid.solution[e];
            row = cellFor(e, d, 0);
            col = cellFor(e, d, 1);
            box = cellFor(e, d, 2);
            far = cellFor(e, d, 3);
        }
        int other = candidates(row).get(candidates(row).get(0) == d ? 1 : 0);
        click(game.notesTextView);
        // d is noted in the four chosen cells and in e itself. Placing d in e must remove e's own
        // note as well.
        for (int cell : new int[]{row, col, box, far, e}) {
            tap(cell);
            press(d);
        }
        tap(row);
        // The row cell also gets a second note, which shows that a placement removes only d's
        // note.
        press(other);
        click(game.notesTextView);
        tap(e);
        press(other); // a wrong digit clears no notes
        assertTrue(grid.notes[row][other - 1]);
        // The wrong digit replaced e's own notes.
        assertArrayEquals(new boolean[9], grid.notes[e]);
        press(d);
        assertFalse(grid.notes[row][d - 1]);
        assertEquals(View.INVISIBLE, noteView(row, d).getVisibility());
        assertEquals(View.VISIBLE, noteView(row, other).getVisibility());
        for (int cell : new int[]{col, box}) {
            // The column and box cells held only the d note, so clearing it leaves them with no
            // notes and still empty.
            assertArrayEquals(new boolean[9], grid.notes[cell]);
            assertEquals(0, grid.cells[cell]);
        }
        // The cell that shares no unit with e keeps its d note.
        assertTrue(grid.notes[far][d - 1]);
        assertEquals(View.VISIBLE, noteView(far, d).getVisibility());
    }

    @Test
    public void highlightAndAutoClearTurnedOffInSettingsReachTheGridOnBack() {
        passGuide();
        ActivityController<MainActivity> controller = open(gameIntent(2));
        game = controller.get();
        grid = game.sudokuAdapter;
        game.settingsImageButton.performClick();
        // The game is paused and stopped while SettingsActivity is in front, then started and
        // resumed afterwards. This means both switch changes reach the grid only through that
        // return.
        controller.pause().stop();
        SettingsActivity settings = launch(SettingsActivity.class, shadowOf(game).getNextStartedActivity());
        settings.findViewById(R.id.region_highlight_switch).performClick();
        settings.findViewById(R.id.auto_clear_notes_switch).performClick();
        controller.start().resume();
        int e = -1, d = 0, row = -1;
        while (row < 0) {
            e = next(e);
            d = grid.solution[e];
            row = cellFor(e, d, 0);
        }
        click(game.notesTextView);
        tap(row);
        press(d);
        click(game.notesTextView);
        tap(e);
        // With highlighting off, every other cell keeps the grid color after e is selected.
        for (int i = 0; i < 81; i++) if (i != e) assertEquals(game.gridColor, background(i));
        press(d);
        // With auto-clear off, placing d in e leaves the row cell's d note in place.
        assertTrue(grid.notes[row][d - 1]);
    }

    @Test
    public void eraseEmptiesTheSelectedCellsDigitOrNotes() {
        play();
        int e = next(-1);
        int empty = remaining();
        tap(e);
        press(grid.solution[e] % 9 + 1);
        click(game.eraseTextView);
        assertEquals(0, grid.cells[e]);
        assertEquals(empty, remaining());
        // After a wrong digit is erased, the cell is 0 again and its holder is the empty type.
        assertTrue(holder(e) instanceof SudokuGridAdapter.EmptyViewHolder);
        click(game.notesTextView);
        press(grid.solution[e]);
        // A note sets the cell to -1.
        assertEquals(-1, grid.cells[e]);
        click(game.eraseTextView);
        assertEquals(0, grid.cells[e]);
        assertArrayEquals(new boolean[9], grid.notes[e]);
        assertTrue(holder(e) instanceof SudokuGridAdapter.EmptyViewHolder);
    }

    @Test
    public void undoStepsBackThroughPlacementNotesAndEraseToTheLoadedGrid() {
        play();
        byte[] loaded = grid.cells.clone();
        int empty = remaining();
        int e = next(-1), f = next(e);
        int note = candidates(f).get(0);
        tap(e);
        press(grid.solution[e]);
        click(game.notesTextView);
        tap(f);
        press(note);
        click(game.notesTextView);
        // Erase acts on f, which is still selected, and wipes its note.
        click(game.eraseTextView);
        assertEquals(0, grid.cells[f]);

        // Each undo reverses one step, newest first: the erase, then the note, then the placement.
        click(game.undoTextView);
        assertEquals(-1, grid.cells[f]);
        assertTrue(grid.notes[f][note - 1]);
        assertEquals(View.VISIBLE, noteView(f, note).getVisibility());
        click(game.undoTextView);
        assertArrayEquals(new boolean[9], grid.notes[f]);
        assertEquals(0, grid.cells[f]);
        assertEquals(grid.solution[e], grid.cells[e]);
        assertEquals(String.valueOf(grid.solution[e]), number(e).getText().toString());
        click(game.undoTextView);
        assertArrayEquals(loaded, grid.cells);
        assertEquals(empty, remaining());
        // Once history is empty, the undo view is no longer clickable. A forced click shows the
        // invalid-undo toast and changes nothing.
        assertFalse(game.undoTextView.isClickable());
        click(game.undoTextView);
        assertEquals(app.getString(R.string.invalid_undo_toast), toast());
        assertArrayEquals(loaded, grid.cells);
    }

    @Test
    public void undoAfterAnUndoAndNewMovesFollowsTheNewMoves() {
        play();
        byte[] loaded = grid.cells.clone();
        int e = next(-1), f = next(e), g = next(f);
        for (int cell : new int[]{e, f}) {
            tap(cell);
            press(grid.solution[cell]);
        }
        click(game.undoTextView);
        assertEquals(0, grid.cells[f]);
        // Placing g after undoing f drops f from history. The next undo removes g, and the one
        // after that removes e.
        tap(g);
        press(grid.solution[g]);
        assertTrue(game.undoTextView.isClickable());
        click(game.undoTextView);
        assertEquals(0, grid.cells[g]);
        assertEquals(0, grid.cells[f]);
        assertEquals(grid.solution[e], grid.cells[e]);
        click(game.undoTextView);
        assertArrayEquals(loaded, grid.cells);
    }

    // ── the game, as a player drives it ──

    private void play() {
        // Every game test starts with the guide passed, because MainActivity sends a new user to
        // the guide instead of a game.
        passGuide();
        game = startGame(2);
        grid = game.sudokuAdapter;
    }

    private void tap(int cell) {
        click(holder(cell).itemView);
    }

    private void press(int digit) {
        click(game.numberButtons[digit - 1]);
    }

    private SudokuGridAdapter.CellViewHolder holder(int cell) {
        // Holders are found by adapter position, which equals the cell index. The result is null
        // if the cell's view is not laid out.
        return (SudokuGridAdapter.CellViewHolder) game.gameBoardRecyclerView.findViewHolderForAdapterPosition(cell);
    }

    private TextView number(int cell) {
        // The cast fails when the cell's holder is not the number type, for example when the cell
        // holds notes.
        return ((SudokuGridAdapter.NumberViewHolder) holder(cell)).numberView;
    }

    private TextView noteView(int cell, int digit) {
        return ((SudokuGridAdapter.NotesViewHolder) holder(cell)).noteViews[digit - 1];
    }

    private int background(int cell) {
        // This assumes the cell's background is a ColorDrawable.
        return ((ColorDrawable) holder(cell).cellView.getBackground()).getColor();
    }

    private int remaining() {
        return Integer.parseInt(game.remainingEmptyTilesTextView.getText().toString());
    }

    // ── sudoku geometry, to pick cells of the loaded puzzle ──

    private static boolean sameRow(int a, int b) { return a / 9 == b / 9; }
    private static boolean sameCol(int a, int b) { return a % 9 == b % 9; }
    /**
     * Each band of boxes spans 27 cells, so a / 27 gives the band and a % 9 / 3 gives the stack.
     * For example, cell 40 (row 4, column 4) is in band 1, stack 1.
     */
    private static boolean sameBox(int a, int b) { return a / 27 == b / 27 && a % 9 / 3 == b % 9 / 3; }
    /**
     * A cell is never its own peer.
     */
    private static boolean peer(int a, int b) { return a != b && (sameRow(a, b) || sameCol(a, b) || sameBox(a, b)); }

    private int find(java.util.function.IntPredicate test) {
        for (int i = 0; i < 81; i++) if (test.test(i)) return i;
        // fail throws, so the return below it only meets Java's rule that the method must return.
        fail("no such cell");
        return -1;
    }

    private int next(int after) {
        // Only 0 counts as empty, so cells holding notes (-1) are skipped.
        return find(i -> i > after && grid.cells[i] == 0);
    }

    /** Digits no peer of the cell holds. */
    private List<Integer> candidates(int cell) {
        List<Integer> digits = new ArrayList<>();
        for (int d = 1; d <= 9; d++) {
            boolean seen = false;
            // Only the cells' current values count, so a wrong digit placed earlier also rules
            // that digit out.
            for (int p = 0; p < 81; p++) seen |= peer(cell, p) && grid.cells[p] == d;
            if (!seen) digits.add(d);
        }
        return digits;
    }

    /** Whether some digit is held in the cell's first unit but in neither of the other two. */
    @SafeVarargs
    private final boolean onlyIn(int cell, BiPredicate<Integer, Integer> unit, BiPredicate<Integer, Integer>... others) {
        for (int d = 1; d <= 9; d++) {
            boolean[] seen = new boolean[3];
            for (int p = 0; p < 81; p++) {
                // seen[0] to seen[2] record whether d appears in the first unit and in each of the
                // other two.
                if (p == cell || grid.cells[p] != d) continue;
                seen[0] |= unit.test(cell, p);
                seen[1] |= others[0].test(cell, p);
                seen[2] |= others[1].test(cell, p);
            }
            if (seen[0] && !seen[1] && !seen[2]) return true;
        }
        return false;
    }

    /** An empty cell open to the digit: 0 in the row only, 1 in the column only, 2 in the box only, 3 no peer. */
    private int cellFor(int cell, int digit, int kind) {
        for (int p = 0; p < 81; p++) {
            // Each of the row and column kinds leaves out the box, so the cell found shares
            // exactly one unit with the given cell. The box kind likewise leaves out the row and
            // the column.
            boolean[] kinds = {sameRow(cell, p) && !sameBox(cell, p), sameCol(cell, p) && !sameBox(cell, p),
                    sameBox(cell, p) && !sameRow(cell, p) && !sameCol(cell, p), !peer(cell, p)};
            if (p != cell && kinds[kind] && grid.cells[p] == 0 && candidates(p).contains(digit)) return p;
        }
        // -1 means no such cell exists; callers keep looping until all the kinds they need are
        // found.
        return -1;
    }
}
