// Stand-in for Google Mobile Ads' interstitial ad (com.google.android.gms.ads.InterstitialAd):
// loadAd loads at once; show() opens and closes the ad, reporting the close to the listener set
// with c() on the main thread. a() is isLoaded, c(listener) is setAdListener.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import c.c.b.a.a.c_2;

public final class InterstitialAd {

    private boolean loaded;
    private c_2 listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Loads at once with no load callback, where Google's loads asynchronously.
     */
    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean a() {
        return loaded;
    }

    public void c(c_2 listener) {
        this.listener = listener;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        final c_2 adListener = listener;
        if (adListener != null) {
            // On ad closed.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    adListener.a();
                }
            });
        }
    }
}
