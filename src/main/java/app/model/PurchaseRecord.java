package app.model;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity
public class PurchaseRecord {
    @PrimaryKey(autoGenerate = true)
    public int recordId;
    public String productId;
    public long purchaseTime;

    public PurchaseRecord(int recordId, String productId, long purchaseTime) {
        this.recordId = recordId;
        this.productId = productId;
        this.purchaseTime = purchaseTime;
    }

    /**
     * Room ignores this constructor; recordId stays 0, so an insert assigns a fresh key.
     */
    @Ignore
    public PurchaseRecord(String productId, long purchaseTime) {
        this.productId = productId;
        this.purchaseTime = purchaseTime;
    }
}
