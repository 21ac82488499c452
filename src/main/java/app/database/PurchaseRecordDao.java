/*
 * Stores PurchaseRecord rows through a reusable Room insertion adapter and exposes the table as
 * LiveData. insert() writes one record inside its own transaction. getPurchaseRecords() hands a
 * PurchaseRecordListQuery to Room's invalidation tracker, which reruns it whenever the
 * PurchaseRecord table changes.
 */
package app.database;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.PurchaseRecord;

import java.util.List;

public final class PurchaseRecordDao implements PurchaseDataSource {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<PurchaseRecord> __insertionAdapterOfPurchaseRecord;

    public PurchaseRecordDao(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPurchaseRecord = new EntityInsertionAdapter<PurchaseRecord>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `PurchaseRecord` (`id`,`name`,`date`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, PurchaseRecord value) {
                // A recordId of 0 becomes NULL through nullif, letting SQLite assign the id. Any
                // other value is inserted as given, and INSERT OR ABORT fails if that id already
                // exists.
                long recordId = value.recordId;
                statement.bindLong(1, recordId);
                // A null productId is written as SQL NULL into the name column.
                if (value.productId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.productId);
                }
                long purchaseTime = value.purchaseTime;
                statement.bindLong(3, purchaseTime);
            }
        };
    }

    @Override
    public void insert(PurchaseRecord purchaseRecord) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // endTransaction() sits in the finally block, so it still runs if this insert throws,
            // for example on a duplicate id.
            __insertionAdapterOfPurchaseRecord.insert(purchaseRecord);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public LiveData<List<PurchaseRecord>> getPurchaseRecords() {
        // The query takes no arguments, hence the count of 0 bindings.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM PurchaseRecord", 0);
        // Passing false means the query is not run inside a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"PurchaseRecord"}, false, new PurchaseRecordListQuery(this, _statement));
    }
}
