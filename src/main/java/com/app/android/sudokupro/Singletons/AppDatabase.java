/*
 * Holds one process-wide Room database file named SudokuProPuzzles, built lazily by getInstance
 * with a callback that seeds the Difficulty table when the file is first created. AppDatabase_Impl
 * supplies the abstract DAO getters, and the seeding code casts the instance to that class.
 */
package com.app.android.sudokupro.Singletons;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.database.DifficultyDao;
import app.database.DifficultyDao2;
import app.database.PurchaseDataSource;
import app.database.PurchaseRecordDao2;
import app.model.Counter;
import app.util.AppExecutors;

import com.app.android.sudokupro.R;

/**
 * Manages this app's SQL database, and provides access to the data access objects.
 */
public abstract class AppDatabase extends RoomDatabase {

    /**
     * Null until the first getInstance call; the seeding callback reads it from here rather than
     * being handed the database.
     */
    public static AppDatabase instance;
    public static final Object LOCK = new Object();
    public static RoomDatabase.Callback callback = new RoomDatabase.Callback() {
        @Override
        public void onCreate(SupportSQLiteDatabase db) {
            // Seeds the difficulty levels once the database has been created.
            AppExecutors.getInstance().backgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    AppDatabase_Impl database = (AppDatabase_Impl) AppDatabase.instance;
                    DifficultyDao difficultyDao;
                    if (database.difficultyDao != null) {
                        difficultyDao = database.difficultyDao;
                    } else {
                        // Uses the same double-checked creation as the DAO getters in
                        // AppDatabase_Impl, locking on the database so that a concurrent creation
                        // cannot build a second DifficultyDao2.
                        synchronized (database) {
                            if (database.difficultyDao == null) {
                                database.difficultyDao = new DifficultyDao2(database);
                            }
                            difficultyDao = database.difficultyDao;
                        }
                    }
                    // Inserts one Counter per difficulty name string resource, in the order easy,
                    // medium, hard.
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
        // Double-checked locking: the unlocked check skips LOCK once the database is built, and
        // the second check stops two threads that both saw null from each building a database.
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(context, AppDatabase.class, "SudokuProPuzzles");
                    RoomDatabase.Callback databaseCallback = AppDatabase.callback;
                    builder.addCallback(databaseCallback);
                    instance = (AppDatabase) builder.build();
                }
            }
        }
        return instance;
    }

    public abstract PurchaseRecordDao2 getPurchaseRecordDao();
    public abstract PurchaseDataSource getPuzzleDao();

}
