// Stand-in for Google Play Billing's AcknowledgePurchaseParams (renamed c.a.a.a.a).
package c.a.a.a;

public class a_2 {

    // developer payload
    public String a;
    // purchase token
    public String b;

    // The app passes null; the argument is unused.
    public a_2(Object unused) {
    }
}
