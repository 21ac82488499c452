package app.database;

import app.model.PurchaseRecord;

/**
 * Writes `PurchaseRecord` rows. recordId maps to `id`, productId to `name`, and purchaseTime to
 * `date`.
 */
public final class PurchaseRecordDao implements PurchaseDataSource {
    public final b.s.h __db;

    public final b.s.b_2<PurchaseRecord> __insertionAdapterOfPurchaseRecord;

    public PurchaseRecordDao(b.s.h __db) {
        this.__db = __db;
        this.__insertionAdapterOfPurchaseRecord = new b.s.b_2<PurchaseRecord>(__db) {
            @Override
            public String b() {
                // A recordId of 0 becomes NULL through nullif. Any other value is stored as given,
                // and OR ABORT makes a duplicate id fail the insert.
                return "INSERT OR ABORT INTO `PurchaseRecord` (`id`,`name`,`date`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void d(b.u.a.f.f statement, PurchaseRecord value) {
                long recordId = value.recordId;
                statement.b.bindLong(1, recordId);
                // A null productId is bound as SQL NULL, because a null string cannot be bound
                // directly.
                if (value.productId == null) {
                    statement.b.bindNull(2);
                } else {
                    statement.b.bindString(2, value.productId);
                }
                long purchaseTime = value.purchaseTime;
                statement.b.bindLong(3, purchaseTime);
            }
        };
    }

    @Override
    public void insert(PurchaseRecord purchaseRecord) {
        __db.b();
        __db.c();
        try {
            // g() sits in the finally block, so it still runs if this insert throws, for example
            // on a duplicate id.
            __insertionAdapterOfPurchaseRecord.e(purchaseRecord);
            __db.l();
        } finally {
            __db.g();
        }
    }
}
