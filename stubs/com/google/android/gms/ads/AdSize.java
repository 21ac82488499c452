// Stand-in for Google Mobile Ads' banner size (com.google.android.gms.ads.AdSize); the app only
// reads the size it calls f.
package com.google.android.gms.ads;

public final class AdSize {

    public static final AdSize f = new AdSize();

    private AdSize() {
    }
}
