/*
 * Receives the puzzle row chosen for a new game. A non-null row is parsed into the board, marked
 * as played on a background thread, and then the observer detaches. A null row starts a background
 * PuzzleReseedTask instead.
 */
package app.sudoku.ui;

import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.model.GameRecord;
import app.util.AppExecutors;

import com.app.android.sudokupro.MainActivity;

public class PuzzleLoadObserver implements Observer<GameRecord> {
    public final MainActivity activity;
    public final LiveData data;

    @Override
    public void onChanged(GameRecord puzzle) {
        if (puzzle != null) {
            activity.currentGame = puzzle;
            String sudokuString = puzzle.startedAt;
            String sudokuSolutionString = puzzle.endedAt;
            byte[] board = new byte[81];
            byte[] solution = new byte[81];
            byte[] givens = new byte[81];
            for (int i = 0; i < 81; i++) {
                // startedAt and endedAt must each hold at least 81 digit characters, one per cell.
                // The givens start as a copy of the board, and all notes start false.
                board[i] = Byte.valueOf(String.valueOf(sudokuString.charAt(i)));
                givens[i] = board[i];
                solution[i] = Byte.valueOf(String.valueOf(sudokuSolutionString.charAt(i)));
            }
            activity.sudokuAdapter.setPuzzle(board, solution, givens, new boolean[81][9]);
            AppExecutors.getInstance()
                    .backgroundExecutor
                    .execute(new PuzzleDeleteTask(this, puzzle));
            MainActivity.enableClickableButtons(activity);
            activity.loadingFrameLayout.setVisibility(View.GONE);
            // Removing the activity's observers keeps later emissions from this LiveData from
            // loading the board again.
            data.removeObservers(activity);
        }
        else AppExecutors.getInstance()
                .backgroundExecutor
                .execute(new PuzzleReseedTask(this));
    }

    public PuzzleLoadObserver(MainActivity activity, LiveData data) {
        this.activity = activity;
        this.data = data;
    }
}
