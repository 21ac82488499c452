// Stand-in for Google Play Billing's internal SKU-details time-out task (renamed c.a.a.a.g).
package c.a.a.a;

public class g implements Runnable {

    private final a0 listener;

    public g(a0 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(u.n, null);
    }
}
