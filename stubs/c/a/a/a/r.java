// Stand-in for Google Play Billing's BillingClientStateListener (renamed c.a.a.a.r).
package c.a.a.a;

public interface r {

    // onBillingSetupFinished
    void a(t billingResult);
}
