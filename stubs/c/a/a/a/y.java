// Stand-in for Google Play Billing's PurchasesUpdatedListener (renamed c.a.a.a.y).
package c.a.a.a;

import java.util.List;

public interface y {

    // onPurchasesUpdated
    void d(t billingResult, List<x> purchases);
}
