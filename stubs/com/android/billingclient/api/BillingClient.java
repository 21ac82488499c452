// Stand-in for Google Play Billing's BillingClient (renamed c.a.a.a.d in the app's first commit):
// only the members the app calls, under the names it calls them by.
package com.android.billingclient.api;

import android.app.Activity;

import c.a.a.a.r;
import c.a.a.a.t;
import c.a.a.a.v;
import c.a.a.a.w;

public abstract class BillingClient {

    // Response codes the app compares against.
    public @interface BillingResponseCode {
        int ITEM_ALREADY_OWNED = 7;
    }

    // startConnection: the listener hears the setup result on the main thread
    public abstract void c(r listener);

    // consumeAsync: the listener hears the result and the purchase token on the main thread
    public abstract void a(v consumeParams, w listener);

    public abstract t launchBillingFlow(Activity activity, BillingFlowParams params);
}
