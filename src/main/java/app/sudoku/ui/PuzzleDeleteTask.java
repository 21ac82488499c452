package app.sudoku.ui;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.database.PurchaseRecordDao2;
import app.database.PuzzleDao;
import app.model.GameRecord;

import com.app.android.sudokupro.Singletons.AppDatabase;

/**
 * Marks one puzzle, matched by its rank, as played once the puzzle has been loaded into the board. Runs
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
        PuzzleDao daoImpl = (PuzzleDao) dao;
        daoImpl.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = daoImpl.__preparedStmtOfMarkPlayed.acquire();
        // Binds the rank as the only parameter. The statement goes back to the pool in finally
        // whether or not the update succeeded.
        statement.bindLong(1, rank);
        daoImpl.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            daoImpl.__db.setTransactionSuccessful();
        } finally {
            daoImpl.__db.endTransaction();
            daoImpl.__preparedStmtOfMarkPlayed.release(statement);
        }
    }
}
