package com.app.android.sudokupro.Singletons;

import android.content.Context;

import b.s.h;

import app.database.DifficultyDao;
import app.database.DifficultyDao2;
import app.database.PurchaseDataSource;
import app.database.PurchaseRecordDao2;
import app.model.Counter;
import app.util.AppExecutors;

import support.util.DatabaseBuilders;

import com.app.android.sudokupro.R;

import java.util.ArrayList;

/**
 * Manages this app's SQL database, and provides access to the data access objects.
 */
public abstract class AppDatabase extends h {

    public static AppDatabase instance;
    public static final Object LOCK = new Object();
    public static h.b_2 callback = new h.b_2() {
        @Override
        public void a(b.u.a.b_2 db) {
            // Seeds the difficulty levels once the database has been created.
            AppExecutors.getInstance().backgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    AppDatabase_Impl database = (AppDatabase_Impl) AppDatabase.instance;
                    DifficultyDao difficultyDao;
                    if (database.difficultyDao != null) {
                        difficultyDao = database.difficultyDao;
                    } else {
                        synchronized (database) {
                            if (database.difficultyDao == null) {
                                database.difficultyDao = new DifficultyDao2(database);
                            }
                            difficultyDao = database.difficultyDao;
                        }
                    }
                    Counter easy = new Counter(R.string.easy_difficulty);
                    DifficultyDao2 dao = (DifficultyDao2) difficultyDao;
                    dao.insert(easy);
                    dao.insert(new Counter(R.string.medium_difficulty));
                    dao.insert(new Counter(R.string.hard_difficulty));
                }
            });

        }
    };

    public static AppDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (LOCK) {
                h.a_2 builder = DatabaseBuilders.databaseBuilder(context, AppDatabase.class, "SudokuProPuzzles");
                h.b_2 databaseCallback = AppDatabase.callback;
                if (builder.d == null) {
                    builder.d = new ArrayList<>();
                }
                builder.d.add(databaseCallback);
                instance = (AppDatabase) builder.b();
            }
        }
        return instance;
    }

    public abstract PurchaseRecordDao2 getPurchaseRecordDao();
    public abstract PurchaseDataSource getPuzzleDao();

}
