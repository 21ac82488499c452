// Stand-in for Google Play Billing's internal BillingHelper (renamed c.a.a.b.a): its warning log.
package c.a.a.b;

import android.util.Log;

public class a_2 {

    // logWarn
    public static void h(String tag, String message) {
        Log.w(tag, message);
    }
}
