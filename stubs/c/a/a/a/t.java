// Stand-in for Google Play Billing's BillingResult (renamed c.a.a.a.t): the response code of a call.
package c.a.a.a;

public class t {

    // response code: 0 is OK
    public final int a;

    public t(int responseCode) {
        this.a = responseCode;
    }

    public int getResponseCode() {
        return a;
    }

    @Override
    public String toString() {
        return "BillingResult(" + a + ")";
    }
}
