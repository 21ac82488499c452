package app.database;

import androidx.lifecycle.LiveData;

import app.model.PurchaseRecord;

import java.util.List;

/**
 * Writes and reads rows of the `PurchaseRecord` table.
 */
public interface PurchaseDataSource {
    void insert(PurchaseRecord purchaseRecord);

    /**
     * Observed, not read at once: LiveData's value is null until the first list arrives.
     */
    LiveData<List<PurchaseRecord>> getPurchaseRecords();
}
