/*
 * Starts the app process, sets up the ad SDK for a free build, creates one billing client, and
 * routes each purchase it reports through handlePurchase. Purchases arrive two ways: through d
 * when updates are delivered, and through PurchaseRestorer, which queries in-app purchases once
 * the call started in onCreate reports back. Both paths hand the whole list to PurchaseListeners
 * first and then handle each purchase. remove_ads sets a preference flag, is acknowledged and
 * recorded, while the three key packs are consumed and credited by their consume listeners.
 * UpdateListeners hear about preference changes so screens can refresh.
 */
package com.app.android.sudokupro.Application;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.RemoteException;
import android.text.TextUtils;
import android.widget.Toast;

import app.model.PurchaseRecord;
import app.util.AppExecutors;

import c.a.a.a.a_2;
import c.a.a.a.b_2;
import c.a.a.a.k;
import c.a.a.a.l;
import c.a.a.a.p;
import c.a.a.a.r;
import c.a.a.a.t;
import c.a.a.a.u;
import c.a.a.a.v;
import c.a.a.a.w;
import c.a.a.a.x;
import c.a.a.a.y;
import c.c.b.a.a.o;
import c.c.b.a.f.a.bl2;
import c.c.b.a.f.a.fk2;
import c.c.b.a.f.a.gk2;
import c.c.b.a.f.a.hk2;
import c.c.b.a.f.a.oa;
import c.c.b.a.f.a.s;
import c.c.b.a.f.a.ta;
import c.c.b.a.f.a.uh2;
import c.c.b.a.f.a.xi2;

import com.android.billingclient.api.BillingClient;

import com.app.android.sudokupro.R;
import com.app.android.sudokupro.Singletons.AppDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Other components reach the billing client and register their listeners through the public fields
 * below, so those fields are only valid after onCreate has run.
 */
public class MyApplication extends Application implements y, b_2 {

    // Reference to the BillingClient
    public BillingClient billingClient;

    // Listeners that receive the purchases
    public List<PurchaseListener> purchaseListeners;

    // Listeners that are notified when purchase data has been updated
    public List<UpdateListener> updateListeners;

    @Override
    public void onCreate() {
        super.onCreate();
        // Both flags come from the same preferences file. isPaidApp defaults to true, so with no
        // stored value the whole ad setup below is skipped.
        boolean adsRemoved = getSharedPreferences(getString(R.string.settings_preferences_key),
                Context.MODE_PRIVATE).getBoolean(getString(
                R.string.settings_preferences_ads_removed_key), false);
        boolean isPaidApp = getSharedPreferences(getString(R.string.settings_preferences_key),
                Context.MODE_PRIVATE).getBoolean(getString(
                R.string.settings_preferences_is_paid_app_key), true);
        if (!isPaidApp) {
            // Initialize the mobile ads SDK
            gk2 settingManager = gk2.c();
            // The c_4 flag is checked under the manager's lock and set to true before the remote
            // calls, so this block runs at most once even if several callers reach it.
            synchronized (settingManager.a) {
                if (!settingManager.c_4) {
                    try {
                        if (oa.b_4 == null) {
                            oa.b_4 = new oa();
                        }
                        oa.b_4.b(this, null);
                        settingManager.b(this);
                        settingManager.c_4 = true;
                        settingManager.b_4.V1(new ta());
                        settingManager.b_4.initialize();
                        xi2 manager = settingManager.b_4;
                        fk2 initializationCallback = new fk2(settingManager, this);
                        manager.j7(null, new c.c.b.a.d.b_2<>(initializationCallback));
                        // The request configuration is sent only when at least one of its a and b
                        // values differs from -1.
                        if (settingManager.e.a != -1 || settingManager.e.b != -1) {
                            o requestConfiguration = settingManager.e;
                            try {
                                settingManager.b_4.R6(new bl2(requestConfiguration));
                            } catch (RemoteException exception) {
                                b.v.t.E3("Unable to set request configuration parcel.", exception);
                            }
                        }
                        s.a(this);
                        c.c.b.a.f.a.i<Boolean> flag = s.v2;
                        // When the flag read through uh2 is false and the string from a() does not
                        // end in "0", an hk2 fallback is stored in f and the message is logged.
                        if (!uh2.j.f.a(flag).booleanValue() && !settingManager.a().endsWith("0")) {
                            b.v.t.d4("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                            settingManager.f = new hk2(settingManager);
                        }
                    } catch (RemoteException exception) {
                        // A RemoteException anywhere in the setup is logged and not rethrown, so
                        // the billing setup below still runs.
                        b.v.t.K3("MobileAdsSettingManager initialization failed", exception);
                    }
                }
            }
        }

        // Both lists must exist before the billing client is created and told to connect. The
        // PurchaseRestorer callback and d iterate them, and a null list would throw there.
        purchaseListeners = new ArrayList<>();

        updateListeners = new ArrayList<>();

        // Create the BillingClient
        billingClient = new c.a.a.a.h(this, 0, 0, true, this);

        // Connect to Google Play to establish a connection between google play and this app
        billingClient.c(new PurchaseRestorer());
    }

    /**
     * Acts only when billingResult.a is 0 and the list is not null; any other result is dropped
     * without notice. Listeners see the whole list before any purchase is handled, and purchases
     * are handled in list order.
     */
    public void d(t billingResult, List<x> list) {
        if (billingResult.a == 0 && list != null) {
            notifyPurchaseListeners(list);
            for (x purchase : list) {
                handlePurchase(purchase);
            }
        }
    }

    /**
     * Listeners run on the calling thread in registration order. Adding or removing a listener
     * from inside a callback would make the ArrayList iterator throw
     * ConcurrentModificationException.
     */
    public final void notifyPurchaseListeners(List<x> purchases) {
        for (PurchaseListener listener : purchaseListeners) {
            listener.onPurchasesReceived(purchases);
        }
    }

    public void notifyUpdateListeners() {
        for (UpdateListener listener : updateListeners) {
            listener.onUpdate();
        }
    }

    /**
     * Branches first on a(), then on the d() string. When a() is 2, only a toast matching the d()
     * value is shown. When a() is 1 and the JSON in c is not marked acknowledged, the d() value
     * picks the grant. Any other a() value, or an unknown d() value, does nothing. Example:
     * keys_50 with a() equal to 1 and no acknowledged=true is consumed and recorded, and 50 keys
     * are added once consumption succeeds.
     */
    public final void handlePurchase(final x purchase) {
        if (purchase.a() == 2) {
            if ("remove_ads".equals(purchase.d())) {
                Toast.makeText(this, R.string.remove_ads_purchase_pending,
                        Toast.LENGTH_SHORT).show();
                return;
            }
            if ("keys_20".equals(purchase.d())) {
                Toast.makeText(this, R.string.keys_20_purchase_pending,
                        Toast.LENGTH_SHORT).show();
                return;
            }
            if ("keys_50".equals(purchase.d())) {
                Toast.makeText(this, R.string.keys_50_purchase_pending,
                        Toast.LENGTH_SHORT).show();
                return;
            }
            if ("keys_120".equals(purchase.d())) {
                Toast.makeText(this, R.string.keys_120_purchase_pending,
                        Toast.LENGTH_SHORT).show();
            }
            // With a() equal to 2, a d() value that matches none of the four ids reaches here
            // without showing anything.
            return;
        }
        if (purchase.a() == 1) {
            // optBoolean defaults to true, so a purchase whose JSON has no acknowledged key counts
            // as already acknowledged and is skipped entirely.
            if (!purchase.c.optBoolean("acknowledged", true)) {
                if ("remove_ads".equals(purchase.d())) {

                    // Set adsRemoved prefrence to true
                    getSharedPreferences(getString(R.string.settings_preferences_key),
                            Context.MODE_PRIVATE).edit().putBoolean(getString(
                            R.string.settings_preferences_ads_removed_key), true).apply();

                    // Acknowledge the purchase; failures are reported to c(t)
                    String purchaseToken = purchase.c();
                    // The flag above is written before the request is built, so ads stay off
                    // whatever the acknowledgement outcome. The request carries only the purchase
                    // token in b.
                    a_2 acknowledgeParams = new a_2(null);
                    acknowledgeParams.a = null;
                    acknowledgeParams.b = purchaseToken;
                    c.a.a.a.h billingClientImpl = (c.a.a.a.h) billingClient;
                    t billingResult;
                    // The checks run in order and stop at the first one that fails, each passing
                    // its result to c: d() false gives u.m, an empty token gives u.h, n false
                    // gives u.b, and a null from f gives h(). When f returns non-null, c is not
                    // called from here.
                    if (!billingClientImpl.d()) {
                        billingResult = u.m;
                        c(billingResult);
                    } else if (TextUtils.isEmpty(acknowledgeParams.b)) {
                        c.a.a.b.a_2.h("BillingClient", "Please provide a valid purchase token.");
                        billingResult = u.h;
                        c(billingResult);
                    } else if (!billingClientImpl.n) {
                        billingResult = u.b;
                        c(billingResult);
                    } else if (billingClientImpl.f(new k(billingClientImpl, acknowledgeParams, this), 30000L,
                            new l(this)) == null) {
                        billingResult = billingClientImpl.h();
                        c(billingResult);
                    }

                    // Insert purchase record to the database
                    AppExecutors.getInstance().backgroundExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            // Pairs the localized purchase name with purchase.b(). purchase is
                            // final so the anonymous Runnable can capture it.
                            PurchaseRecord record =
                                    new PurchaseRecord(getString(R.string.remove_ads_purchase_name),
                                            purchase.b());
                            AppDatabase.getInstance(MyApplication.this).getPuzzleDao().insert(record);
                        }
                    });

                    // Update UI
                    notifyUpdateListeners();

                } else if ("keys_20".equals(purchase.d())) {

                    // Consume purchase
                    v.b_2 consumeParamsBuilder = v.a();
                    // Only the purchase token goes into the consume request. Keys are credited
                    // later in keys20ConsumeListener and not here, so a consume that fails adds no
                    // keys, yet the record below is still inserted.
                    consumeParamsBuilder.a = purchase.c();
                    v consumeParams = consumeParamsBuilder.a();
                    billingClient.a(consumeParams, keys20ConsumeListener);

                    // Insert purchase record to the database
                    AppExecutors.getInstance().backgroundExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            PurchaseRecord record =
                                    new PurchaseRecord(getString(R.string.keys_20_purchase_name),
                                            purchase.b());
                            AppDatabase.getInstance(MyApplication.this).getPuzzleDao().insert(record);
                        }
                    });

                } else if ("keys_50".equals(purchase.d())) {

                    // Consume purchase
                    v.b_2 consumeParamsBuilder = v.a();
                    // Same flow as keys_20, but credited through keys50ConsumeListener.
                    consumeParamsBuilder.a = purchase.c();
                    v consumeParams = consumeParamsBuilder.a();
                    billingClient.a(consumeParams, keys50ConsumeListener);

                    // Insert purchase record
                    AppExecutors.getInstance().backgroundExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            PurchaseRecord record =
                                    new PurchaseRecord(getString(R.string.keys_50_purchase_name),
                                            purchase.b());
                            AppDatabase.getInstance(MyApplication.this).getPuzzleDao().insert(record);
                        }
                    });

                } else if ("keys_120".equals(purchase.d())) {

                    // Consume purchase
                    v.b_2 consumeParamsBuilder = v.a();
                    // Same flow as keys_20, but credited through keys120ConsumeListener.
                    consumeParamsBuilder.a = purchase.c();
                    v consumeParams = consumeParamsBuilder.a();
                    billingClient.a(consumeParams, keys120ConsumeListener);

                    // Insert purchase record
                    AppExecutors.getInstance().backgroundExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            PurchaseRecord record =
                                    new PurchaseRecord(getString(R.string.keys_120_purchase_name),
                                            purchase.b());
                            AppDatabase.getInstance(MyApplication.this).getPuzzleDao().insert(record);
                        }
                    });

                }
            }
        }
    }


    // Consume listeners that credit the purchased keys
    public w keys20ConsumeListener = new w() {
        @Override
        public void a(t billingResult, String s) {
            // Keys are added only when billingResult.a is 0. The token string s is not used.
            if (billingResult.a == 0) {

                // Increase the keys shared preference
                SharedPreferences preferences =
                        getSharedPreferences(getString(R.string.settings_preferences_key), Context.MODE_PRIVATE);
                // A missing counter starts at 3. On a fresh install, the first 20-key pack stores
                // 3 + 20 = 23. apply() updates the in-memory value at once, so listeners notified
                // below read the new count.
                int noKeys = preferences.getInt(getString(R.string.settings_preferences_number_of_left_keys_key), 3);
                noKeys = noKeys + 20;
                preferences.edit().putInt(getString(R.string.settings_preferences_number_of_left_keys_key),
                        noKeys).apply();

                Toast.makeText(MyApplication.this, R.string.plus_20_keys,
                        Toast.LENGTH_SHORT).show();

                // Update UI
                notifyUpdateListeners();
            }
        }
    };
    public w keys50ConsumeListener = new w() {
        @Override
        public void a(t billingResult, String s) {
            if (billingResult.a == 0) {

                // Increase the keys shared preference
                SharedPreferences preferences =
                        getSharedPreferences(getString(R.string.settings_preferences_key), Context.MODE_PRIVATE);
                // Same as the 20-key listener. A missing counter gives 3 + 50 = 53.
                int noKeys = preferences.getInt(getString(R.string.settings_preferences_number_of_left_keys_key), 3);
                noKeys = noKeys + 50;
                preferences.edit().putInt(getString(R.string.settings_preferences_number_of_left_keys_key),
                        noKeys).apply();

                Toast.makeText(MyApplication.this, R.string.plus_50_keys,
                        Toast.LENGTH_SHORT).show();

                // Update UI
                notifyUpdateListeners();
            }
        }
    };
    public w keys120ConsumeListener = new w() {
        @Override
        public void a(t billingResult, String s) {
            if (billingResult.a == 0) {

                // Increase the keys shared preference
                SharedPreferences preferences =
                        getSharedPreferences(getString(R.string.settings_preferences_key), Context.MODE_PRIVATE);
                // Same again. A missing counter gives 3 + 120 = 123.
                int noKeys = preferences.getInt(getString(R.string.settings_preferences_number_of_left_keys_key), 3);
                noKeys = noKeys + 120;
                preferences.edit().putInt(getString(R.string.settings_preferences_number_of_left_keys_key),
                        noKeys).apply();

                Toast.makeText(MyApplication.this, R.string.plus_120_keys,
                        Toast.LENGTH_SHORT).show();

                // Update UI
                notifyUpdateListeners();
            }
        }
    };

    // Result callback of the purchase acknowledgement
    public void c(t billingResult) {
        // Shows the ads-removed toast for any billingResult, including the failure results passed
        // from the acknowledgement checks in handlePurchase.
        Toast.makeText(MyApplication.this,
                R.string.ads_removed_toast, Toast.LENGTH_SHORT).show();
    }

    // Interface that has to be implemented by every component that wants to
    // handle Google Play purchases
    public interface PurchaseListener {
        /**
         * On the restore path this can receive null, because listeners are notified before the
         * null check.
         */
        void onPurchasesReceived(List<x> purchases);
    }

    // Interface that has to be implemented by every component that needs to be
    // updated when a purchase has been successfully processed and when the
    // values shared preferences have been modified
    public interface UpdateListener {
        /**
         * Fires after the ads flag or key count has been written with apply(), so preferences read
         * here already hold the new value.
         */
        void onUpdate();
    }

    /**
     * Passed to billingClient.c in onCreate. When that call reports back with a equal to 0, it
     * queries in-app purchases once and feeds them through the same steps as d.
     */
    public class PurchaseRestorer implements r {

        public PurchaseRestorer() {
        }

        public void a(t billingResult) {
            if (billingResult.a == 0) {
                x.a_2 queryResult =
                        doQueryPurchases("inapp");
                // A query whose result b.a is not 0 is dropped silently. Otherwise listeners are
                // notified even for a null list, and purchases are handled only when the list is
                // non-null.
                if (queryResult.b.a == 0) {
                    List<x> list = queryResult.a;
                    notifyPurchaseListeners(list);
                    if (list != null) {
                        for (x purchase : list) {
                            handlePurchase(purchase);
                        }
                    }
                }
            }
        }

        /**
         * Blocks the calling thread for up to 5000 ms. Every failure becomes a result object
         * rather than an exception: d() false gives u.m, an empty skuType gives u.f, a timeout or
         * cancellation gives u.n, and any other exception gives u.i.
         */
        private x.a_2 doQueryPurchases(final String skuType) {
            x.a_2 queryResult;
            c.a.a.a.h billingClientImpl = (c.a.a.a.h) billingClient;
            if (billingClientImpl.d()) {
                if (TextUtils.isEmpty(skuType)) {
                    c.a.a.b.a_2.h("BillingClient", "Please provide a valid SKU type.");
                    queryResult = new x.a_2(u.f, null);

                } else {
                    // If f returns null, the get below throws NullPointerException, which the
                    // generic catch turns into u.i.
                    Future future = billingClientImpl.f(new p(billingClientImpl, skuType), 5000L, null);
                    try {
                        queryResult = (x.a_2) future.get(5000L, TimeUnit.MILLISECONDS);
                    } catch (TimeoutException | CancellationException e) {
                        queryResult = new x.a_2(u.n, null);

                    } catch (Exception e) {
                        queryResult = new x.a_2(u.i, null);
                    }
                }
            } else {
                queryResult = new x.a_2(u.m, null);
            }
            return queryResult;
        }
    }

}
