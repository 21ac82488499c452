// Stand-in for Google Play Billing's internal acknowledge time-out task (renamed c.a.a.a.l).
package c.a.a.a;

public class l implements Runnable {

    private final b_2 listener;

    public l(b_2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.c(u.n);
    }
}
