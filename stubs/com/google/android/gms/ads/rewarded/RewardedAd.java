// Stand-in for Google Mobile Ads' rewarded ad (com.google.android.gms.ads.rewarded.RewardedAd):
// loadAd loads at once and reports it loaded on the main thread; show(activity, callback) shows
// the ad, reporting opened, reward earned and closed to the callback in that order on the main
// thread.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

import c.c.b.a.a.c0.a_2;
import c.c.b.a.a.c0.c_2;

public final class RewardedAd {

    private boolean loaded;

    public RewardedAd(Context context, String adUnitId) {
    }

    public void loadAd(AdRequest request, final RewardedAdLoadCallback callback) {
        loaded = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onRewardedAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show(Activity activity, final c_2 callback) {
        if (!loaded) {
            return;
        }
        loaded = false;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.c(); // On ad opened.
            }
        });
        handler.post(new Runnable() {
            @Override
            public void run() {
                // This always rewards; Google's rewards only when the user watches enough of the
                // ad.
                callback.d(new a_2()); // On user earned reward.
            }
        });
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.a(); // On ad closed.
            }
        });
    }
}
