// Stand-in for Google Play Billing's internal SKU-details query task (renamed c.a.a.a.f): answers
// one product per requested SKU, on the main thread.
package c.a.a.a;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class f implements Callable<Void> {

    private final h client;
    private final List<String> skus;
    private final a0 listener;

    /**
     * Every SKU gets a product, whatever its type; Google Play returns only the products set up
     * for the app.
     */
    public f(h client, String skuType, List<String> skus, a0 listener) {
        this.client = client;
        this.skus = skus;
        this.listener = listener;
    }

    @Override
    public Void call() {
        final List<z> products = new ArrayList<>();
        for (String sku : skus) {
            products.add(new z(sku));
        }
        client.post(() -> listener.a(u.OK, products));
        return null;
    }
}
