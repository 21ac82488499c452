/*
 * Runs a prepared Room query against PuzzleDao's database and maps at most its first row to a
 * GameRecord, returning null when the query has no rows. The caller supplies the statement, and it
 * is released only when this object is finalized, so it stays usable across repeated call() runs
 * until then.
 */
package app.database;

import android.database.Cursor;

import app.model.GameRecord;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

public class FirstPuzzleLookup implements Callable<GameRecord>{

    public final RoomSQLiteQuery statement;
    public final PuzzleDao dao;

    public FirstPuzzleLookup(PuzzleDao dao,
                          RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public void finalize() {
        statement.release();
    }

    @Override
    public GameRecord call() {
        final Cursor cursor = DBUtil.query(dao.__db, statement, false, null);
        try {
            // Each lookup throws if the result lacks that column, so the query must select all
            // five columns.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfHasBeenPlayed = CursorUtil.getColumnIndexOrThrow(cursor, "hasBeenPlayed");
            final int _cursorIndexOfPuzzle = CursorUtil.getColumnIndexOrThrow(cursor, "puzzle");
            final int _cursorIndexOfSolution = CursorUtil.getColumnIndexOrThrow(cursor, "solution");
            final int _cursorIndexOfDifficultyId = CursorUtil.getColumnIndexOrThrow(cursor, "difficultyId");
            final GameRecord _result;
            if (cursor.moveToFirst()) {
                final int _tmpId;
                _tmpId = cursor.getInt(_cursorIndexOfId);
                final boolean _tmpHasBeenPlayed;
                final int _tmp;
                _tmp = cursor.getInt(_cursorIndexOfHasBeenPlayed);
                // Any nonzero stored value counts as played.
                _tmpHasBeenPlayed = _tmp != 0;
                final String _tmpPuzzle;
                _tmpPuzzle = cursor.getString(_cursorIndexOfPuzzle);
                final String _tmpSolution;
                _tmpSolution = cursor.getString(_cursorIndexOfSolution);
                final byte _tmpDifficultyId;
                final short _tmp_1;
                _tmp_1 = cursor.getShort(_cursorIndexOfDifficultyId);
                // The narrowing cast keeps only the low eight bits, so a stored 300 becomes 44.
                _tmpDifficultyId = (byte) _tmp_1;
                _result = new GameRecord(_tmpId, _tmpHasBeenPlayed, _tmpPuzzle, _tmpSolution, _tmpDifficultyId);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Closing in finally frees the cursor on the row path, on the no-row path and when
            // mapping throws.
            cursor.close();
        }
    }
}
