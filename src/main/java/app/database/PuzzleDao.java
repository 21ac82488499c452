package app.database;

import app.model.GameRecord;

import b.s.m;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Inserts `GameRecord` rows into `Puzzle` and holds the prepared update and delete statements for
 * that table.
 */
public final class PuzzleDao implements PurchaseRecordDao2 {
    public final b.s.h __db;

    public final b.s.b_2<GameRecord> __insertionAdapterOfGameRecord;

    public final m __preparedStmtOfMarkPlayed;

    public final m __preparedStmtOfMarkUnplayed;

    public final m __preparedStmtOfDeleteByDifficulty;

    public PuzzleDao(b.s.h __db) {
        this.__db = __db;
        this.__insertionAdapterOfGameRecord = new b.s.b_2<GameRecord>(__db) {
            @Override
            public String b() {
                // The five placeholders are bound in this column order by d() below. Binding in a
                // different order would put values in the wrong columns.
                return "INSERT OR ABORT INTO `Puzzle` (`id`,`hasBeenPlayed`,`puzzle`,`solution`,`difficultyId`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void d(b.u.a.f.f statement, GameRecord value) {
                // A rank of 0 becomes NULL through nullif. A nonzero rank that repeats an existing
                // id makes the insert abort.
                long id = value.rank;
                statement.b.bindLong(1, id);
                // SQLite has no boolean type, so finished is stored as 1 or 0.
                long _tmp = (long) (value.finished ? 1 : 0);
                statement.b.bindLong(2, _tmp);
                // startedAt and endedAt are written to the puzzle and solution columns, and a null
                // value of either is bound as SQL NULL.
                if (value.startedAt == null) {
                    statement.b.bindNull(3);
                } else {
                    statement.b.bindString(3, value.startedAt);
                }
                if (value.endedAt == null) {
                    statement.b.bindNull(4);
                } else {
                    statement.b.bindString(4, value.endedAt);
                }
                // mistakes goes into the difficultyId column.
                long mistakes = value.mistakes;
                statement.b.bindLong(5, mistakes);
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.__preparedStmtOfMarkPlayed = new m(__db) {
            @Override
            public String b() {
                // Each of these statements takes a single id parameter. The rows it affects depend
                // only on that parameter.
                return "UPDATE Puzzle SET hasBeenPlayed = 1 WHERE id = ?";
            }
        };
        this.__preparedStmtOfMarkUnplayed = new m(__db) {
            @Override
            public String b() {
                return "UPDATE Puzzle SET hasBeenPlayed = 0 WHERE id = ?";
            }
        };
        new AtomicBoolean(false);
        this.__preparedStmtOfDeleteByDifficulty = new m(__db) {
            @Override
            public String b() {
                return "DELETE FROM Puzzle WHERE difficultyId = ?";
            }
        };
    }

    @Override
    public void insert(GameRecord gameRecord) {
        __db.b();
        __db.c();
        try {
            // g() runs in the finally block, so it runs whether or not the insert succeeds.
            __insertionAdapterOfGameRecord.e(gameRecord);
            __db.l();
        } finally {
            __db.g();
        }
    }
}
