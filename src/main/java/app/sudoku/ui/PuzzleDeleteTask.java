package app.sudoku.ui;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.database.PurchaseRecordDao2;
import app.database.PurchaseRecordDao2Impl;
import app.model.GameRecord;

import com.app.android.sudokupro.Singletons.AppDatabase;

/**
 * Removes one puzzle, matched by its rank, once the puzzle has been loaded into the board. Runs
 * off the main thread.
 */
public class PuzzleDeleteTask implements Runnable {
    public final PuzzleLoadObserver owner;
    public final GameRecord puzzle;
    public PuzzleDeleteTask(PuzzleLoadObserver owner, GameRecord puzzle) {
        this.owner = owner;
        this.puzzle = puzzle;
    }

    @Override
    public void run() {
        PurchaseRecordDao2 dao = AppDatabase
                .getInstance(owner.activity.getApplicationContext())
                .getPurchaseRecordDao();
        int rank = puzzle.rank;
        PurchaseRecordDao2Impl daoImpl = (PurchaseRecordDao2Impl) dao;
        daoImpl.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = daoImpl.deletePuzzleStatement.acquire();
        // Binds the rank as the only parameter. The statement goes back to the pool in finally
        // whether or not the delete succeeded.
        statement.bindLong(1, rank);
        daoImpl.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            daoImpl.database.setTransactionSuccessful();
        } finally {
            daoImpl.database.endTransaction();
            daoImpl.deletePuzzleStatement.release(statement);
        }
    }
}
