// Stand-in for Google Play Billing's SkuDetailsResponseListener (renamed c.a.a.a.a0).
package c.a.a.a;

import java.util.List;

public interface a0 {

    // onSkuDetailsResponse
    void a(t billingResult, List<z> skuDetailsList);
}
