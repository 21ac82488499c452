// Stand-in for Google Play Billing's AcknowledgePurchaseResponseListener (renamed c.a.a.a.b).
package c.a.a.a;

public interface b_2 {

    // onAcknowledgePurchaseResponse
    void c(t billingResult);
}
