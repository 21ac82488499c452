package app.sudoku.ui;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.database.PurchaseRecordDao2;
import app.database.PuzzleDao;

import com.app.android.sudokupro.MainActivity;
import com.app.android.sudokupro.Singletons.AppDatabase;

/**
 * Marks the current puzzle as not played, so the next game of its difficulty serves it again.
 */
public class PuzzleReplayRunnable implements Runnable
{
    /**
     * A reference to the main activity.
     */
    public final MainActivity activity;

    @Override
    public void run()
    {

        PurchaseRecordDao2 dao = AppDatabase.getInstance(activity.getApplicationContext()).getPurchaseRecordDao();
        // The rank is read when run() executes, not at construction, so the game current at that
        // moment is the one marked.
        int rank = activity.currentGame.rank;
        // Throws ClassCastException unless the DAO handed out is a PuzzleDao.
        PuzzleDao daoImpl = (PuzzleDao) dao;
        //Binds the current game's rank to the DAO's shared statement and executes it in a transaction.
        daoImpl.__db.assertNotSuspendingTransaction();
        // One compiled update is reused across calls, so it must go back to the shared statement
        // in finally, even when the update throws.
        SupportSQLiteStatement compiledStatement = daoImpl.__preparedStmtOfMarkUnplayed.acquire();
        compiledStatement.bindLong(1, rank);
        daoImpl.__db.beginTransaction();
        try {
            compiledStatement.executeUpdateDelete();
            daoImpl.__db.setTransactionSuccessful();
        } finally {
            daoImpl.__db.endTransaction();
            SharedSQLiteStatement sharedStatement = daoImpl.__preparedStmtOfMarkUnplayed;
            sharedStatement.release(compiledStatement);
        }

    }

    public PuzzleReplayRunnable(MainActivity activity)
    {
        this.activity = activity;
    }

}
