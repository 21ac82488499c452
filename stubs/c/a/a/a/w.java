// Stand-in for Google Play Billing's ConsumeResponseListener (renamed c.a.a.a.w).
package c.a.a.a;

public interface w {

    // onConsumeResponse
    void a(t billingResult, String purchaseToken);
}
