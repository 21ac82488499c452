// Stand-in for Google Play Billing's BillingClientImpl (renamed c.a.a.a.h): connects at once, lists
// one product per requested SKU, leaves every purchase flow open (nothing gets bought) and owns no
// purchases, unless a test hands it one with handInPurchase. Listeners hear results on the main
// thread; f runs the service calls off the main thread.
package c.a.a.a;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class h extends BillingClient {

    // The client last created (the running app's); handInPurchase hands purchases to it.
    private static volatile h current;

    private static final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "billing-stand-in");
        thread.setDaemon(true);
        return thread;
    });

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final y purchasesUpdatedListener;
    // JSON of the purchases the user owns; a purchase stays owned until it is consumed
    private final List<JSONObject> ownedPurchases = new ArrayList<>();
    private volatile boolean ready;
    private int purchaseCount;

    // acknowledging purchases is supported (once connected)
    public boolean n;

    public h(Context context, int unusedA, int unusedB, boolean enablePendingPurchases, y listener) {
        this.purchasesUpdatedListener = listener;
        current = this;
    }

    /**
     * Test hook: hands the running app's billing client a purchase of {@code sku}, as if the user
     * had bought it in Google Play ({@code pending}: the payment is still pending). The app's
     * purchases-updated listener hears it on the main thread, and later purchase queries list it
     * until it is consumed. Only tests call this.
     */
    public static x handInPurchase(String sku, boolean pending) {
        final h client = current;
        if (client == null) {
            throw new IllegalStateException("No billing client has been created yet");
        }
        final List<x> purchases = new ArrayList<>();
        try {
            JSONObject json = new JSONObject();
            synchronized (client.ownedPurchases) {
                client.purchaseCount++;
                json.put("orderId", "GPA.stand-in-" + client.purchaseCount);
                json.put("productId", sku);
                json.put("purchaseTime", System.currentTimeMillis());
                json.put("purchaseState", pending ? 2 : 1);
                json.put("purchaseToken", "stand-in-token-" + client.purchaseCount + "-" + sku);
                json.put("acknowledged", false);
                // the store holds one purchase per product: a new one replaces it
                Iterator<JSONObject> iterator = client.ownedPurchases.iterator();
                while (iterator.hasNext()) {
                    if (sku.equals(iterator.next().optString("productId"))) {
                        iterator.remove();
                    }
                }
                client.ownedPurchases.add(json);
            }
            purchases.add(new x(json.toString()));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        client.post(() -> client.purchasesUpdatedListener.d(u.OK, purchases));
        return purchases.get(0);
    }

    // startConnection: the connection succeeds
    @Override
    public void c(final r listener) {
        // This never fails and never later disconnects, unlike Google's client, whose setup can
        // fail when the Play service is unavailable.
        ready = true;
        n = true;
        post(() -> listener.a(u.OK));
    }

    // isReady
    public boolean d() {
        return ready;
    }

    // The result reported when a call could not be started
    public t h() {
        return ready ? u.i : u.m;
    }

    // Runs callable off the main thread; if it has not finished after timeout ms it is cancelled
    // and onTimeout runs on the main thread.
    public <T> Future<T> f(Callable<T> callable, long timeout, final Runnable onTimeout) {
        final Future<T> future = executor.submit(callable);
        mainHandler.postDelayed(() -> {
            if (!future.isDone() && !future.isCancelled()) {
                future.cancel(true);
                if (onTimeout != null) {
                    onTimeout.run();
                }
            }
        }, timeout);
        return future;
    }

    // consumeAsync: the purchase is no longer owned
    @Override
    public void a(v consumeParams, final w listener) {
        final String purchaseToken = consumeParams.a;
        if (!ready) {
            post(() -> listener.a(u.m, purchaseToken));
            return;
        }
        // Any token answers OK, owned or not; Google Play answers ITEM_NOT_OWNED for a purchase
        // the user does not own.
        f(() -> {
            synchronized (ownedPurchases) {
                Iterator<JSONObject> iterator = ownedPurchases.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().optString("purchaseToken").equals(purchaseToken)) {
                        iterator.remove();
                    }
                }
            }
            post(() -> listener.a(u.OK, purchaseToken));
            return null;
        }, 30000L, () -> listener.a(u.n, purchaseToken));
    }

    // The purchase flow opens and is never completed, so nothing is bought; a product the user
    // still owns answers ITEM_ALREADY_OWNED.
    @Override
    public t launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return u.m;
        }
        z skuDetails = params.getSkuDetails();
        if (skuDetails != null) {
            synchronized (ownedPurchases) {
                for (JSONObject purchase : ownedPurchases) {
                    if (skuDetails.c().equals(purchase.optString("productId"))
                            && purchase.optInt("purchaseState") == 1) {
                        return u.ITEM_ALREADY_OWNED;
                    }
                }
            }
        }
        // The purchases-updated listener hears nothing afterwards; Google's flow reports every
        // outcome to it, even a cancel.
        return u.OK;
    }

    // Marks the owned purchase with this token acknowledged
    void acknowledge(String purchaseToken) {
        synchronized (ownedPurchases) {
            for (JSONObject purchase : ownedPurchases) {
                if (purchase.optString("purchaseToken").equals(purchaseToken)) {
                    try {
                        purchase.put("acknowledged", true);
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }

    // The purchases the user owns, as the service reports them
    List<x> ownedPurchases() {
        List<x> purchases = new ArrayList<>();
        synchronized (ownedPurchases) {
            for (JSONObject purchase : ownedPurchases) {
                try {
                    purchases.add(new x(purchase.toString()));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return purchases;
    }

    // Hands a result to a listener on the main thread
    void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
