package app.database;

import android.database.Cursor;

import app.model.GameRecord;

import a.a.a.a.a_2;

import b.s.j;
import b.s.p.b_2;

import java.util.concurrent.Callable;

/**
 * This has the same mapping as `FirstPuzzleQuery`: it reads only the first row and returns null on
 * an empty result.
 */
public class FirstPuzzleLookup implements Callable<GameRecord>{

    public final j statement;
    public final PuzzleDao dao;

    public FirstPuzzleLookup(PuzzleDao dao,
                          j statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public void finalize() {
        // Releasing the statement is left to finalization, so the statement stays open until this
        // object is collected.
        statement.h();
    }

    @Override
    public GameRecord call() {
        final Cursor cursor = b_2.b(dao.__db, statement, false, null);
        try {
            final int _cursorIndexOfId = a_2.B(cursor, "id");
            final int _cursorIndexOfHasBeenPlayed = a_2.B(cursor, "hasBeenPlayed");
            final int _cursorIndexOfPuzzle = a_2.B(cursor, "puzzle");
            final int _cursorIndexOfSolution = a_2.B(cursor, "solution");
            final int _cursorIndexOfDifficultyId = a_2.B(cursor, "difficultyId");
            final GameRecord _result;
            // Rows after the first are ignored. An empty cursor gives null rather than an
            // exception.
            if (cursor.moveToFirst()) {
                final int _tmpId;
                _tmpId = cursor.getInt(_cursorIndexOfId);
                final boolean _tmpHasBeenPlayed;
                final int _tmp;
                _tmp = cursor.getInt(_cursorIndexOfHasBeenPlayed);
                // The boolean column comes back as an int, and 0 means false while anything else
                // means true.
                _tmpHasBeenPlayed = _tmp != 0;
                final String _tmpPuzzle;
                _tmpPuzzle = cursor.getString(_cursorIndexOfPuzzle);
                final String _tmpSolution;
                _tmpSolution = cursor.getString(_cursorIndexOfSolution);
                final byte _tmpDifficultyId;
                final short _tmp_1;
                _tmp_1 = cursor.getShort(_cursorIndexOfDifficultyId);
                // Narrowing to byte wraps values above 127 into negatives, so difficulty ids must
                // stay within the byte range.
                _tmpDifficultyId = (byte) _tmp_1;
                _result = new GameRecord(_tmpId, _tmpHasBeenPlayed, _tmpPuzzle, _tmpSolution, _tmpDifficultyId);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            cursor.close();
        }
    }
}
