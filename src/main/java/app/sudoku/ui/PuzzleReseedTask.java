/*
 * Runs on the background executor when no puzzle row was found. It first executes the prepared
 * statement for the current difficulty id inside a transaction. It then calls PuzzleSeeder to
 * insert puzzles for that difficulty.
 */
package app.sudoku.ui;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.database.PurchaseRecordDao2;
import app.database.PuzzleDao;
import app.puzzles.PuzzleSeeder;

import com.app.android.sudokupro.Singletons.AppDatabase;

public class PuzzleReseedTask implements Runnable {
    public final PuzzleLoadObserver owner;
    public PuzzleReseedTask(PuzzleLoadObserver owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        PurchaseRecordDao2 dao = AppDatabase
                .getInstance(owner.activity.getApplicationContext())
                .getPurchaseRecordDao();
        int difficulty = owner.activity.difficultyId;
        PuzzleDao daoImpl = (PuzzleDao) dao;
        daoImpl.__db.assertNotSuspendingTransaction();
        // The difficulty is the statement's only parameter. Releasing in finally returns the
        // statement even if the update throws. The transaction commits only if
        // setTransactionSuccessful ran.
        SupportSQLiteStatement statement = daoImpl.__preparedStmtOfDeleteByDifficulty.acquire();
        statement.bindLong(1, difficulty);
        daoImpl.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            daoImpl.__db.setTransactionSuccessful();
        } finally {
            daoImpl.__db.endTransaction();
            daoImpl.__preparedStmtOfDeleteByDifficulty.release(statement);
        }
        PurchaseRecordDao2 seedDao = AppDatabase
                .getInstance(owner.activity.getApplicationContext())
                .getPurchaseRecordDao();
        // Only ids 1, 2 and 3 seed puzzles. Any other id runs the statement but seeds nothing.
        switch ((byte) owner.activity.difficultyId) {
            case 1: PuzzleSeeder.seedEasyPuzzles(seedDao); break;
            case 2: PuzzleSeeder.seedMediumPuzzles(seedDao); break;
            case 3: PuzzleSeeder.seedHardPuzzles(seedDao); break;
        }
    }
}
