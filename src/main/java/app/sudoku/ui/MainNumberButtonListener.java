/*
 * Handles a press on a number button. In notes mode it toggles a note for the digit in the
 * selected cell. Otherwise it passes the digit to the adapter's placeNumber.
 */
package app.sudoku.ui;

import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import app.ui.adapter.SudokuGridAdapter;

import com.app.android.sudokupro.MainActivity;
import com.app.android.sudokupro.R;

public class MainNumberButtonListener implements View.OnClickListener {
    public final MainActivity activity;
    public MainNumberButtonListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.notesModeOn) {
            SudokuGridAdapter adapter = activity.sudokuAdapter;
            // The digit is read from the button label, so labels must be single digits 1 to 9.
            // Other text makes Byte.valueOf throw, and a 0 would index notes at -1.
            byte number = Byte.valueOf(String.valueOf(((Button) view).getText()));
            byte selected = adapter.selectedCell;
            // A negative selectedCell means no cell is selected. A nonzero givenCells entry marks
            // a pre-filled cell, and both cases only show a toast.
            if (selected < 0) {
                adapter.showSelectCellToast();
            } else if (adapter.givenCells[selected] != 0) {
                Toast.makeText(adapter.context, R.string.notes_on_pre_filled_cell_toast, Toast.LENGTH_SHORT).show();
            } else {
                // With mistake checking on, a copy of the number anywhere in the cell's column,
                // row or box ends the click with no change.
                if (adapter.checkMistakes) {
                    // No note is added when the number is already in the same column, row or box.
                    for (int i = selected % 9; i < 81; i += 9) {
                        if (adapter.cells[i] == number) return;
                    }
                    int rowStart = adapter.selectedCell / 9 * 9;
                    for (int i = rowStart; i <= rowStart + 8; i++) {
                        if (adapter.cells[i] == number) return;
                    }
                    int column = adapter.selectedCell % 9;
                    int row = adapter.selectedCell / 9;
                    // Index of the top-left cell of the 3x3 box.
                    int boxStart = row / 3 * 27 + column / 3 * 3;
                    // For example, cell 40 is in column 4 and row 4, so boxStart is 1*27 + 1*3 =
                    // 30. The loop then reads cells 30-32, 39-41 and 48-50.
                    adapter.boxStart = boxStart;
                    for (int boxRow = 0; boxRow <= 2; boxRow++) {
                        for (int boxColumn = 0; boxColumn <= 2; boxColumn++) {
                            if (adapter.cells[boxRow * 9 + boxStart + boxColumn] == number) return;
                        }
                    }
                }
                byte cell = adapter.selectedCell;
                // The note is cleared only when the cell holds -1 and the note is already set. In
                // every other case it is set to true.
                boolean noteSet = !(adapter.cells[cell] == -1 && adapter.notes[cell][number - 1]);
                adapter.notes[cell][number - 1] = noteSet;
                // After the change, the cell is redrawn, its box is highlighted again and the
                // board-changed hook runs.
                adapter.refreshCell(adapter.selectedCell);
                adapter.highlightBox(adapter.selectedCell);
                adapter.onBoardChanged();
            }
        }
        else activity.sudokuAdapter.placeNumber((byte) Byte.valueOf(String
                .valueOf(((Button) view).getText())));
    }
}
