package app.sudoku.ui;

import app.sudoku.ui.data.PurchaseRecordDao;
import app.sudoku.ui.data.PurchaseRecordDao_Impl;

import com.app.android.sudokupro.MainActivity;
import com.app.android.sudokupro.Singletons.AppDatabase;

public class DeleteSavedGameRunnable implements Runnable
{
    /**
     * A reference to the main activity.
     */
    public final MainActivity activity;

    @Override
    public void run()
    {

        PurchaseRecordDao dao = AppDatabase.getInstance(activity.getApplicationContext()).getPurchaseRecordDao();
        int rank = activity.currentGame.rank;
        PurchaseRecordDao_Impl daoImpl = (PurchaseRecordDao_Impl) dao;
        //Binds the current game's rank to the DAO's shared statement and executes it in a transaction.
        daoImpl.database.b();
        b.u.a.f.f compiledStatement = daoImpl.statement.a();
        compiledStatement.b.bindLong(1, rank);
        daoImpl.database.c();
        try {
            compiledStatement.a();
            daoImpl.database.l();
        } finally {
            daoImpl.database.g();
            b.s.m sharedStatement = daoImpl.statement;
            // The shared flag is reset only when the compiled statement is the DAO's shared
            // instance.
            if (compiledStatement == sharedStatement.c) {
                sharedStatement.a.set(false);
            }
        }

    }

    public DeleteSavedGameRunnable(MainActivity activity)
    {
        this.activity = activity;
    }

}
