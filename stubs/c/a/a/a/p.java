// Stand-in for Google Play Billing's internal purchases query task (renamed c.a.a.a.p): answers
// the purchases the user owns.
package c.a.a.a;

import java.util.concurrent.Callable;

public class p implements Callable<x.a_2> {

    private final h client;

    /**
     * skuType is ignored; Google's query lists only purchases of that type.
     */
    public p(h client, String skuType) {
        this.client = client;
    }

    @Override
    public x.a_2 call() {
        return new x.a_2(u.OK, client.ownedPurchases());
    }
}
