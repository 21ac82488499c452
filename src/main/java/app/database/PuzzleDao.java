/*
 * Inserts GameRecord rows into the Puzzle table and prepares three reusable SQL statements: one
 * marks a puzzle played, one marks it unplayed, and one deletes every puzzle of one difficulty.
 * All of them share the RoomDatabase held in __db, which FirstPuzzleLookup and FirstPuzzleQuery
 * also read to run their queries. insert() wraps each adapter write in its own transaction.
 */
package app.database;

import app.model.GameRecord;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;

public final class PuzzleDao implements PurchaseRecordDao2 {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<GameRecord> __insertionAdapterOfGameRecord;

    /**
     * SharedSQLiteStatement compiles its query once and hands the same statement out again while
     * it is not in use.
     */
    public final SharedSQLiteStatement __preparedStmtOfMarkPlayed;

    public final SharedSQLiteStatement __preparedStmtOfMarkUnplayed;

    public final SharedSQLiteStatement __preparedStmtOfDeleteByDifficulty;

    public PuzzleDao(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfGameRecord = new EntityInsertionAdapter<GameRecord>(__db) {
            @Override
            public String createQuery() {
                // The five placeholders are bound in this column order by bind() below. Binding in
                // a different order would put values in the wrong columns.
                return "INSERT OR ABORT INTO `Puzzle` (`id`,`hasBeenPlayed`,`puzzle`,`solution`,`difficultyId`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, GameRecord value) {
                // rank feeds the id column, where 0 becomes NULL through nullif so SQLite assigns
                // the id.
                long id = value.rank;
                statement.bindLong(1, id);
                // finished is stored as 1 or 0 in hasBeenPlayed, which matches the nonzero check
                // used when puzzles are read back.
                long _tmp = (long) (value.finished ? 1 : 0);
                statement.bindLong(2, _tmp);
                // startedAt fills the puzzle column and endedAt fills the solution column, and
                // each is written as SQL NULL when null.
                if (value.startedAt == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.startedAt);
                }
                if (value.endedAt == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.endedAt);
                }
                // mistakes fills the difficultyId column, which the reading classes narrow back to
                // a byte.
                long mistakes = value.mistakes;
                statement.bindLong(5, mistakes);
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.__preparedStmtOfMarkPlayed = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE Puzzle SET hasBeenPlayed = 1 WHERE id = ?";
            }
        };
        this.__preparedStmtOfMarkUnplayed = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE Puzzle SET hasBeenPlayed = 0 WHERE id = ?";
            }
        };
        new AtomicBoolean(false);
        this.__preparedStmtOfDeleteByDifficulty = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The bound difficulty id removes all puzzles of that difficulty in one statement.
                return "DELETE FROM Puzzle WHERE difficultyId = ?";
            }
        };
    }

    @Override
    public void insert(GameRecord gameRecord) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // endTransaction() runs in the finally block, so it runs whether or not the insert
            // succeeds.
            __insertionAdapterOfGameRecord.insert(gameRecord);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
