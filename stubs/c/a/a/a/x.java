// Stand-in for Google Play Billing's Purchase (renamed c.a.a.a.x): a purchase as the service
// reports it, read from its JSON.
package c.a.a.a;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class x {

    // the purchase's JSON
    public final JSONObject c;

    public x(String json) throws JSONException {
        this.c = new JSONObject(json);
    }

    // getPurchaseState: 1 purchased, 2 pending
    public int a() {
        return c.optInt("purchaseState", 0);
    }

    // getPurchaseTime (epoch milliseconds)
    public long b() {
        return c.optLong("purchaseTime");
    }

    // getPurchaseToken
    public String c() {
        return c.optString("purchaseToken");
    }

    // getSku
    public String d() {
        return c.optString("productId");
    }

    // Stand-in for Purchase.PurchasesResult (renamed c.a.a.a.x.a)
    public static class a_2 {

        // the purchases
        public final List<x> a;
        // the result
        public final t b;

        public a_2(t billingResult, List<x> purchases) {
            this.b = billingResult;
            this.a = purchases;
        }
    }
}
