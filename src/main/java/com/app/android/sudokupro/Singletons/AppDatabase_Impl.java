package com.app.android.sudokupro.Singletons;

import android.content.Context;

import b.s.h;
import b.s.i;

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
    public volatile DifficultyDao difficultyDao;

    public volatile PurchaseDataSource puzzleDao;

    public volatile PurchaseRecordDao2 purchaseRecordDao;

    @Override
    public b.u.a.c_2 f(b.s.a_2 configuration) {
        final i _openCallback = new i(configuration, new i.a_2(1) {
            @Override
            public void a(b.u.a.b_2 _db) {
                ((b.u.a.f.a_2) _db).b.execSQL("CREATE TABLE IF NOT EXISTS `Difficulty` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `nameResourceId` INTEGER NOT NULL)");
                ((b.u.a.f.a_2) _db).b.execSQL("CREATE TABLE IF NOT EXISTS `Puzzle` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `hasBeenPlayed` INTEGER NOT NULL, `puzzle` TEXT, `solution` TEXT, `difficultyId` INTEGER NOT NULL, FOREIGN KEY(`difficultyId`) REFERENCES `Difficulty`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                ((b.u.a.f.a_2) _db).b.execSQL("CREATE TABLE IF NOT EXISTS `PurchaseRecord` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `date` INTEGER NOT NULL)");
                ((b.u.a.f.a_2) _db).b.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                ((b.u.a.f.a_2) _db).b.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1f4f22d17e0f600e52eff1995967fb20')");
            }

            @Override
            public void b(b.u.a.b_2 _db) {
                ((b.u.a.f.a_2) _db).b.execSQL("DROP TABLE IF EXISTS `Difficulty`");
                ((b.u.a.f.a_2) _db).b.execSQL("DROP TABLE IF EXISTS `Puzzle`");
                ((b.u.a.f.a_2) _db).b.execSQL("DROP TABLE IF EXISTS `PurchaseRecord`");
                if (AppDatabase_Impl.this.h_3 != null) {
                    for (int _i = 0, _size = AppDatabase_Impl.this.h_3.size(); _i < _size; _i++) {
                        // The callbacks have no destructive-migration hook; only missing entries are rejected.
                        if ((h.b_2) AppDatabase_Impl.this.h_3.get(_i) == null) {
                            throw new NullPointerException();
                        }
                    }
                }
            }

            @Override
            public void c(b.u.a.b_2 _db) {
                if (AppDatabase_Impl.this.h_3 != null) {
                    for (int _i = 0, _size = AppDatabase_Impl.this.h_3.size(); _i < _size; _i++) {
                        AppDatabase_Impl.this.h_3.get(_i).a(_db);
                    }
                }
            }

            @Override
            public void d(b.u.a.b_2 _db) {
                AppDatabase_Impl.this.a_5 = _db;
                ((b.u.a.f.a_2) _db).b.execSQL("PRAGMA foreign_keys = ON");
                AppDatabase_Impl.this.i(_db);
                List<h.b_2> callbacks = AppDatabase_Impl.this.h_3;
                if (callbacks != null) {
                    for (int _i = 0, _size = callbacks.size(); _i < _size; _i++) {
                        AppDatabase_Impl.this.h_3.get(_i).b(_db);
                    }
                }
            }

            @Override
            public void e(b.u.a.b_2 _db) {
            }

            @Override
            public void f(b.u.a.b_2 _db) {
                b.s.p.b_2.a(_db);
            }

            @Override
            public i.b_2 g(b.u.a.b_2 _db) {
                final HashMap<String, b.s.p.c_2.a_2> _columnsDifficulty = new HashMap<String, b.s.p.c_2.a_2>(2);
                _columnsDifficulty.put("id", new b.s.p.c_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsDifficulty.put("nameResourceId", new b.s.p.c_2.a_2("nameResourceId", "INTEGER", true, 0, null, 1));
                final HashSet<b.s.p.c_2.b_2> _foreignKeysDifficulty = new HashSet<b.s.p.c_2.b_2>(0);
                final HashSet<b.s.p.c_2.d> _indicesDifficulty = new HashSet<b.s.p.c_2.d>(0);
                final b.s.p.c_2 _infoDifficulty = new b.s.p.c_2("Difficulty", _columnsDifficulty, _foreignKeysDifficulty, _indicesDifficulty);
                final b.s.p.c_2 _existingDifficulty = b.s.p.c_2.a(_db, "Difficulty");
                if (!_infoDifficulty.equals(_existingDifficulty)) {
                    return new i.b_2(false, "Difficulty(com.app.android.sudokupro.Entities.Difficulty).\n"
                            + " Expected:\n" + _infoDifficulty + "\n"
                            + " Found:\n" + _existingDifficulty);
                }
                final HashMap<String, b.s.p.c_2.a_2> _columnsPuzzle = new HashMap<String, b.s.p.c_2.a_2>(5);
                _columnsPuzzle.put("id", new b.s.p.c_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsPuzzle.put("hasBeenPlayed", new b.s.p.c_2.a_2("hasBeenPlayed", "INTEGER", true, 0, null, 1));
                _columnsPuzzle.put("puzzle", new b.s.p.c_2.a_2("puzzle", "TEXT", false, 0, null, 1));
                _columnsPuzzle.put("solution", new b.s.p.c_2.a_2("solution", "TEXT", false, 0, null, 1));
                _columnsPuzzle.put("difficultyId", new b.s.p.c_2.a_2("difficultyId", "INTEGER", true, 0, null, 1));
                final HashSet<b.s.p.c_2.b_2> _foreignKeysPuzzle = new HashSet<b.s.p.c_2.b_2>(1);
                _foreignKeysPuzzle.add(new b.s.p.c_2.b_2("Difficulty", "NO ACTION", "NO ACTION", Arrays.asList("difficultyId"), Arrays.asList("id")));
                final HashSet<b.s.p.c_2.d> _indicesPuzzle = new HashSet<b.s.p.c_2.d>(0);
                final b.s.p.c_2 _infoPuzzle = new b.s.p.c_2("Puzzle", _columnsPuzzle, _foreignKeysPuzzle, _indicesPuzzle);
                final b.s.p.c_2 _existingPuzzle = b.s.p.c_2.a(_db, "Puzzle");
                if (!_infoPuzzle.equals(_existingPuzzle)) {
                    return new i.b_2(false, "Puzzle(com.app.android.sudokupro.Entities.Puzzle).\n"
                            + " Expected:\n" + _infoPuzzle + "\n"
                            + " Found:\n" + _existingPuzzle);
                }
                final HashMap<String, b.s.p.c_2.a_2> _columnsPurchaseRecord = new HashMap<String, b.s.p.c_2.a_2>(3);
                _columnsPurchaseRecord.put("id", new b.s.p.c_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsPurchaseRecord.put("name", new b.s.p.c_2.a_2("name", "TEXT", false, 0, null, 1));
                _columnsPurchaseRecord.put("date", new b.s.p.c_2.a_2("date", "INTEGER", true, 0, null, 1));
                final HashSet<b.s.p.c_2.b_2> _foreignKeysPurchaseRecord = new HashSet<b.s.p.c_2.b_2>(0);
                final HashSet<b.s.p.c_2.d> _indicesPurchaseRecord = new HashSet<b.s.p.c_2.d>(0);
                final b.s.p.c_2 _infoPurchaseRecord = new b.s.p.c_2("PurchaseRecord", _columnsPurchaseRecord, _foreignKeysPurchaseRecord, _indicesPurchaseRecord);
                final b.s.p.c_2 _existingPurchaseRecord = b.s.p.c_2.a(_db, "PurchaseRecord");
                if (!_infoPurchaseRecord.equals(_existingPurchaseRecord)) {
                    return new i.b_2(false, "PurchaseRecord(com.app.android.sudokupro.Entities.PurchaseRecord).\n"
                            + " Expected:\n" + _infoPurchaseRecord + "\n"
                            + " Found:\n" + _existingPurchaseRecord);
                }
                return new i.b_2(true, null);
            }
        }, "1f4f22d17e0f600e52eff1995967fb20", "1348edafe285ccded92cf9f3dfafea3d");
        final Context _context = configuration.b;
        final String _name = configuration.c;
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final b.u.a.c_2.b_2 _sqliteConfig = new b.u.a.c_2.b_2(_context, _name, _openCallback, false);
        final b.u.a.c_2 _helper = configuration.a.a(_sqliteConfig);
        return _helper;
    }

    @Override
    public b.s.f e() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new b.s.f(this, _shadowTablesMap, _viewTables, "Difficulty","Puzzle","PurchaseRecord");
    }

    @Override
    public PurchaseDataSource getPuzzleDao() {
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
                    purchaseRecordDao = new PuzzleDao(this);
                }
                return purchaseRecordDao;
            }
        }
    }
}
