// Stand-in for Google Play Billing's internal acknowledge task (renamed c.a.a.a.k): acknowledges
// the purchase and answers OK on the main thread.
package c.a.a.a;

import java.util.concurrent.Callable;

public class k implements Callable<Void> {

    private final h client;
    private final a_2 params;
    private final b_2 listener;

    public k(h client, a_2 params, b_2 listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Void call() {
        client.acknowledge(params.b);
        client.post(() -> listener.c(u.OK));
        return null;
    }
}
