/*
 * Reads every row of a caller-supplied PurchaseRecord query into a list, mapping the id, name and
 * date columns to record id, product id and purchase time. PurchaseRecordDao passes it to Room's
 * LiveData, which calls call() again after the table changes. finalize() releases the statement.
 */
package app.database;

import android.database.Cursor;

import app.model.PurchaseRecord;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class PurchaseRecordListQuery implements Callable<List<PurchaseRecord>> {
    public final PurchaseRecordDao dao;

    public final RoomSQLiteQuery statement;

    public PurchaseRecordListQuery(PurchaseRecordDao dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public void finalize() {
        statement.release();
    }

    @Override
    public List<PurchaseRecord> call() {
        final Cursor _cursor = DBUtil.query(dao.__db, statement, false, null);
        try {
            final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfPurchaseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            // Sizing the list from getCount() avoids regrowth, and an empty result yields an empty
            // list, never null.
            final List<PurchaseRecord> _result = new ArrayList<PurchaseRecord>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row once.
            while (_cursor.moveToNext()) {
                final PurchaseRecord _item;
                final int _tmpRecordId;
                _tmpRecordId = _cursor.getInt(_cursorIndexOfRecordId);
                final String _tmpProductId;
                _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
                final long _tmpPurchaseTime;
                _tmpPurchaseTime = _cursor.getLong(_cursorIndexOfPurchaseTime);
                _item = new PurchaseRecord(_tmpRecordId, _tmpProductId, _tmpPurchaseTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing in finally releases the cursor even if reading a row throws.
            _cursor.close();
        }
    }
}
