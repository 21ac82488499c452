package app.sudoku.ui;

import android.view.View;
import android.widget.Toast;

import app.ui.adapter.SudokuGridAdapter;
import app.util.HistoryManager;

import com.app.android.sudokupro.MainActivity;
import com.app.android.sudokupro.R;

public class MainUndoClickListener implements View.OnClickListener
{

    /**
     * A reference to the main activity of the application.
     */
    public final MainActivity activity;

    /**
     * Restores the previous board state from the history, or shows a toast when there is nothing
     * to undo.
     *
     * @param view The clicked view.
     */
    @Override
    public void onClick(View view)
    {

        SudokuGridAdapter adapter = activity.sudokuAdapter;
        // Undo needs at least one earlier state below the current one, so both stacks are popped
        // before anything is peeked.
        if (adapter.history.hasUndo())
        {
            //Drops the latest state and restores the one before it.
            HistoryManager.notesHistory.pop();
            HistoryManager.cellsHistory.pop();
            // Cells and notes are restored from the new stack tops, keeping the two histories in
            // step.
            adapter.cells = HistoryManager.cellsHistory.peek().clone();
            adapter.notes = HistoryManager.copyNotes(HistoryManager.notesHistory.peek());
            adapter.refreshCounters();
            // When this undo used up the last step, the undo button is disabled so the next click
            // does not hit an empty history.
            if (!adapter.history.hasUndo())
            {
                MainActivity host = (MainActivity) adapter.gridHost;
                if (host.undoTextView.isClickable())
                {
                    host.undoTextView.setClickable(false);
                }
            }
        }else
        {
            Toast.makeText(adapter.context, R.string.invalid_undo_toast, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Constructs this listener for the specified main activity.
     * @param activity The main activity whose board is undone.
     */
    public MainUndoClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

}
