/*
 * Concrete Room database for AppDatabase that creates and validates the Difficulty, Puzzle and
 * PurchaseRecord tables, links the open-helper lifecycle to the callbacks registered on the
 * builder, and lazily hands out DAO objects. createOpenHelper supplies a RoomOpenHelper whose
 * delegate runs createAllTables and onCreate for a new file, onValidateSchema when the stored
 * schema must be checked, and onOpen on each open. The DAO fields are shared with AppDatabase's
 * seeding callback, which fills difficultyDao under the same lock on this that the getters below
 * use.
 */
package com.app.android.sudokupro.Singletons;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.database.DifficultyDao;
import app.database.PurchaseDataSource;
import app.database.PurchaseRecordDao;
import app.database.PurchaseRecordDao2;
import app.database.PuzzleDao;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * No getter in this class fills this field; AppDatabase.callback creates it on first use while
     * synchronized on this database.
     */
    public volatile DifficultyDao difficultyDao;

    /**
     * Volatile, so the unlocked read in the getters sees a fully built DAO once another thread has
     * stored it.
     */
    public volatile PurchaseDataSource puzzleDao;

    public volatile PurchaseRecordDao2 purchaseRecordDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate version 1 is the schema version, and the two hash strings passed after the
        // delegate are what RoomOpenHelper compares with the hash stored in room_master_table.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Difficulty` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `nameResourceId` INTEGER NOT NULL)");
                // difficultyId is a foreign key to Difficulty.id with NO ACTION on update and
                // delete, so deleting a referenced difficulty is refused rather than cascaded.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Puzzle` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `hasBeenPlayed` INTEGER NOT NULL, `puzzle` TEXT, `solution` TEXT, `difficultyId` INTEGER NOT NULL, FOREIGN KEY(`difficultyId`) REFERENCES `Difficulty`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `PurchaseRecord` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `date` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 holds the identity hash that later opens compare against; INSERT OR
                // REPLACE keeps it to a single row.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1f4f22d17e0f600e52eff1995967fb20')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Drops only the three entity tables; room_master_table is kept.
                _db.execSQL("DROP TABLE IF EXISTS `Difficulty`");
                _db.execSQL("DROP TABLE IF EXISTS `Puzzle`");
                _db.execSQL("DROP TABLE IF EXISTS `PurchaseRecord`");
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        // The callbacks have no destructive-migration hook; only missing entries are rejected.
                        if ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(_i) == null) {
                            throw new NullPointerException();
                        }
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // Forwards creation to each builder callback in order, which is how
                // AppDatabase.callback's seeding runs; Room calls this only when the file is new.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Stores the connection before anything else. Foreign keys are then turned on,
                // because SQLite leaves them off on each new connection, and this happens before
                // any callback's onOpen can write.
                AppDatabase_Impl.this.mDatabase = _db;
                _db.execSQL("PRAGMA foreign_keys = ON");
                AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
                List<RoomDatabase.Callback> callbacks = AppDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    for (int _i = 0, _size = callbacks.size(); _i < _size; _i++) {
                        AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
                // Removes any full-text-search sync triggers left behind by a migration.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Builds each table's expected shape and compares it with TableInfo.read, in the
                // order Difficulty, Puzzle, PurchaseRecord; the first mismatch returns a failed
                // result showing both sides. The Column arguments are name, type, not-null,
                // primary-key position, default and origin, so id here is NOT NULL at key position
                // 1.
                final HashMap<String, TableInfo.Column> _columnsDifficulty = new HashMap<String, TableInfo.Column>(2);
                _columnsDifficulty.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsDifficulty.put("nameResourceId", new TableInfo.Column("nameResourceId", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDifficulty = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDifficulty = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDifficulty = new TableInfo("Difficulty", _columnsDifficulty, _foreignKeysDifficulty, _indicesDifficulty);
                final TableInfo _existingDifficulty = TableInfo.read(_db, "Difficulty");
                if (!_infoDifficulty.equals(_existingDifficulty)) {
                    return new RoomOpenHelper.ValidationResult(false, "Difficulty(com.app.android.sudokupro.Entities.Difficulty).\n"
                            + " Expected:\n" + _infoDifficulty + "\n"
                            + " Found:\n" + _existingDifficulty);
                }
                final HashMap<String, TableInfo.Column> _columnsPuzzle = new HashMap<String, TableInfo.Column>(5);
                _columnsPuzzle.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsPuzzle.put("hasBeenPlayed", new TableInfo.Column("hasBeenPlayed", "INTEGER", true, 0, null, 1));
                // puzzle and solution pass false for not-null, matching the TEXT columns created
                // without NOT NULL.
                _columnsPuzzle.put("puzzle", new TableInfo.Column("puzzle", "TEXT", false, 0, null, 1));
                _columnsPuzzle.put("solution", new TableInfo.Column("solution", "TEXT", false, 0, null, 1));
                _columnsPuzzle.put("difficultyId", new TableInfo.Column("difficultyId", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPuzzle = new HashSet<TableInfo.ForeignKey>(1);
                // Must match the FOREIGN KEY clause in createAllTables exactly, or the Puzzle
                // table fails validation.
                _foreignKeysPuzzle.add(new TableInfo.ForeignKey("Difficulty", "NO ACTION", "NO ACTION", Arrays.asList("difficultyId"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesPuzzle = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPuzzle = new TableInfo("Puzzle", _columnsPuzzle, _foreignKeysPuzzle, _indicesPuzzle);
                final TableInfo _existingPuzzle = TableInfo.read(_db, "Puzzle");
                if (!_infoPuzzle.equals(_existingPuzzle)) {
                    return new RoomOpenHelper.ValidationResult(false, "Puzzle(com.app.android.sudokupro.Entities.Puzzle).\n"
                            + " Expected:\n" + _infoPuzzle + "\n"
                            + " Found:\n" + _existingPuzzle);
                }
                final HashMap<String, TableInfo.Column> _columnsPurchaseRecord = new HashMap<String, TableInfo.Column>(3);
                _columnsPurchaseRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsPurchaseRecord.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsPurchaseRecord.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPurchaseRecord = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPurchaseRecord = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPurchaseRecord = new TableInfo("PurchaseRecord", _columnsPurchaseRecord, _foreignKeysPurchaseRecord, _indicesPurchaseRecord);
                final TableInfo _existingPurchaseRecord = TableInfo.read(_db, "PurchaseRecord");
                if (!_infoPurchaseRecord.equals(_existingPurchaseRecord)) {
                    return new RoomOpenHelper.ValidationResult(false, "PurchaseRecord(com.app.android.sudokupro.Entities.PurchaseRecord).\n"
                            + " Expected:\n" + _infoPurchaseRecord + "\n"
                            + " Found:\n" + _existingPurchaseRecord);
                }
                // Reached only when all three tables match.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "1f4f22d17e0f600e52eff1995967fb20", "1348edafe285ccded92cf9f3dfafea3d");
        final Context _context = configuration.context;
        final String _name = configuration.name;
        // The name comes from the builder, which AppDatabase.getInstance sets to SudokuProPuzzles;
        // a null context is rejected before the helper factory runs.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
        // The factory only returns the helper; the file is opened later, when a readable or
        // writable database is first requested.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // There are no shadow or view tables, so only the three entity tables are watched for
        // changes.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Difficulty","Puzzle","PurchaseRecord");
    }

    @Override
    public void clearAllTables() {
        // Throws if called on the main thread, because the deletes and VACUUM below block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Defers foreign-key checks until commit, so deleting Difficulty before Puzzle does
            // not fail while Puzzle rows still point at it; by commit both tables are empty.
            _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            _db.execSQL("DELETE FROM `Difficulty`");
            _db.execSQL("DELETE FROM `Puzzle`");
            _db.execSQL("DELETE FROM `PurchaseRecord`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs in finally after endTransaction, so it happens even if a delete threw; the full
            // WAL checkpoint moves logged pages into the main file before VACUUM.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot run VACUUM inside a transaction, so it is skipped while an outer
            // transaction is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public PurchaseDataSource getPuzzleDao() {
        // Returns without locking once the DAO is set; the synchronized block rechecks, so two
        // threads that both saw null build only one PurchaseRecordDao.
        if (puzzleDao != null) {
            return puzzleDao;
        } else {
            synchronized(this) {
                if(puzzleDao == null) {
                    puzzleDao = new PurchaseRecordDao(this);
                }
                return puzzleDao;
            }
        }
    }

    @Override
    public PurchaseRecordDao2 getPurchaseRecordDao() {
        if (purchaseRecordDao != null) {
            return purchaseRecordDao;
        } else {
            synchronized(this) {
                if(purchaseRecordDao == null) {
                    // Follows the same pattern, building a PuzzleDao held as a PurchaseRecordDao2;
                    // AppDatabase.callback uses this same lock when it creates difficultyDao.
                    purchaseRecordDao = new PuzzleDao(this);
                }
                return purchaseRecordDao;
            }
        }
    }
}
