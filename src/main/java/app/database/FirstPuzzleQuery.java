package app.database;

import android.database.Cursor;

import app.model.GameRecord;

import a.a.a.a.a_2;

import b.s.j;
import b.s.p.b_2;

import java.util.concurrent.Callable;

/**
 * Maps the first row of the statement's result to a `GameRecord`. It returns null when there are
 * no rows.
 */
public class FirstPuzzleQuery implements Callable<GameRecord> {
    public final PuzzleDao dao;

    public final j statement;

    public FirstPuzzleQuery(PuzzleDao dao, j statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public void finalize() {
        // The statement is released only when this object is finalized.
        statement.h();
    }

    @Override
    public GameRecord call() {
        final Cursor _cursor = b_2.b(dao.__db, statement, false, null);
        try {
            final int _cursorIndexOfId = a_2.B(_cursor, "id");
            final int _cursorIndexOfHasBeenPlayed = a_2.B(_cursor, "hasBeenPlayed");
            final int _cursorIndexOfPuzzle = a_2.B(_cursor, "puzzle");
            final int _cursorIndexOfSolution = a_2.B(_cursor, "solution");
            final int _cursorIndexOfDifficultyId = a_2.B(_cursor, "difficultyId");
            final GameRecord _result;
            // Only the first row is read, and any further rows are ignored. With no rows the
            // result is null, so callers must handle null.
            if (_cursor.moveToFirst()) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final boolean _tmpHasBeenPlayed;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfHasBeenPlayed);
                // The flag is stored as an integer, and any nonzero value counts as played.
                _tmpHasBeenPlayed = _tmp != 0;
                final String _tmpPuzzle;
                _tmpPuzzle = _cursor.getString(_cursorIndexOfPuzzle);
                final String _tmpSolution;
                _tmpSolution = _cursor.getString(_cursorIndexOfSolution);
                final byte _tmpDifficultyId;
                final short _tmp_1;
                _tmp_1 = _cursor.getShort(_cursorIndexOfDifficultyId);
                // The value is read as a short and then narrowed to a byte. Values outside
                // -128..127 wrap, for example 200 becomes -56.
                _tmpDifficultyId = (byte)_tmp_1;
                _result = new GameRecord(_tmpId, _tmpHasBeenPlayed, _tmpPuzzle, _tmpSolution, _tmpDifficultyId);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }
}
