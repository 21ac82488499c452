// Stand-in for Google Play Billing's internal table of ready-made BillingResults (renamed c.a.a.a.u).
package c.a.a.a;

public class u {

    static final t OK = new t(0);
    static final t ITEM_ALREADY_OWNED = new t(7);

    // FEATURE_NOT_SUPPORTED
    public static final t b = new t(-2);
    // DEVELOPER_ERROR: the SKU type is empty
    public static final t f = new t(5);
    // DEVELOPER_ERROR: the purchase token is empty
    public static final t h = new t(5);
    // ERROR
    public static final t i = new t(6);
    // SERVICE_DISCONNECTED: the client is not ready
    public static final t m = new t(-1);
    // SERVICE_TIMEOUT
    public static final t n = new t(-3);
}
