/*
 * Maps the first row of a caller-supplied Room query on PuzzleDao's database into a GameRecord, or
 * yields null for an empty result, handling the columns the same way as FirstPuzzleLookup.
 * finalize() returns the statement with release(), so the statement stays bound to this object
 * until garbage collection.
 */
package app.database;

import android.database.Cursor;

import app.model.GameRecord;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

public class FirstPuzzleQuery implements Callable<GameRecord> {
    public final PuzzleDao dao;

    public final RoomSQLiteQuery statement;

    public FirstPuzzleQuery(PuzzleDao dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public void finalize() {
        statement.release();
    }

    @Override
    public GameRecord call() {
        final Cursor _cursor = DBUtil.query(dao.__db, statement, false, null);
        try {
            // getColumnIndexOrThrow fails fast when any of the five named columns is missing from
            // the result set.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfHasBeenPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "hasBeenPlayed");
            final int _cursorIndexOfPuzzle = CursorUtil.getColumnIndexOrThrow(_cursor, "puzzle");
            final int _cursorIndexOfSolution = CursorUtil.getColumnIndexOrThrow(_cursor, "solution");
            final int _cursorIndexOfDifficultyId = CursorUtil.getColumnIndexOrThrow(_cursor, "difficultyId");
            final GameRecord _result;
            // Only the first row is read, and any further rows are ignored.
            if (_cursor.moveToFirst()) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final boolean _tmpHasBeenPlayed;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfHasBeenPlayed);
                // hasBeenPlayed is stored as an integer, and 0 maps to false while any other value
                // maps to true.
                _tmpHasBeenPlayed = _tmp != 0;
                final String _tmpPuzzle;
                _tmpPuzzle = _cursor.getString(_cursorIndexOfPuzzle);
                final String _tmpSolution;
                _tmpSolution = _cursor.getString(_cursorIndexOfSolution);
                final byte _tmpDifficultyId;
                final short _tmp_1;
                _tmp_1 = _cursor.getShort(_cursorIndexOfDifficultyId);
                // Values outside -128..127 wrap, so for example 130 becomes -126.
                _tmpDifficultyId = (byte)_tmp_1;
                _result = new GameRecord(_tmpId, _tmpHasBeenPlayed, _tmpPuzzle, _tmpSolution, _tmpDifficultyId);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed even when one of the getters throws.
            _cursor.close();
        }
    }
}
