package app.sudoku.ui;

import android.view.View;
import android.widget.Toast;

import com.app.android.sudokupro.MainActivity;
import com.app.android.sudokupro.R;

public class EraseClickListener implements View.OnClickListener
{

    public final MainActivity activity;

    /**
     * Erases the value and notes of the selected cell, unless the cell is pre-filled.
     *
     * @param view The clicked view.
     */
    @Override
    public void onClick(View view)
    {

        byte selectedCell;
        byte cellValue;
        byte givenCellValue;

        // A negative selectedCell means no cell is selected, so a toast asks the user to select
        // one first.
        if ((selectedCell = activity.sudokuAdapter.selectedCell) < 0)
        {
            activity.sudokuAdapter.showSelectCellToast();
            return;
        }
        cellValue = activity.sudokuAdapter.cells[selectedCell];
        // A nonzero given value marks a pre-filled cell, and such cells are never erased.
        if ((givenCellValue = activity.sudokuAdapter.givenCells[selectedCell]) != 0)
        {
            Toast.makeText(activity.sudokuAdapter.context, R.string.erase_pre_filled_cell_toast, Toast.LENGTH_LONG).show();
        }else
        {
            //Clears all notes of the selected cell.
            for(byte index = 1/*SUDOKU_MIN*/; index <= 9/*SUDOKU_MAX*/; index++)
            {
                // Note values 1..9 map to indices 0..8.
                activity.sudokuAdapter.notes[activity.sudokuAdapter.selectedCell][index - 1] = false;
            }
            activity.sudokuAdapter.cells[activity.sudokuAdapter.selectedCell] = 0;
            // The old value was saved before clearing, so cells showing the same number can be
            // refreshed. An empty cell (0) skips this.
            if (cellValue > 0)
            {
                //Refreshes the cells affected by the erased value.
                activity.sudokuAdapter.refreshCellsWithValue(cellValue);
            }
            activity.sudokuAdapter.refreshCell(activity.sudokuAdapter.selectedCell);
            //Push to undo history stack.
            activity.sudokuAdapter.pushHistory();
        }

    }

    public EraseClickListener(MainActivity otherActivity)
    {

        this.activity = otherActivity;

    }

}
