// Stand-in for the ad SDK's start-up settings manager (MobileAdsSettingManager), reached only under
// its renamed name by MyApplication.onCreate; it starts nothing.
package c.c.b.a.f.a;

import android.content.Context;

import c.c.b.a.a.o;

public final class gk2 {

    private static gk2 instance;

    public final Object a = new Object();
    public xi2 b_4 = new xi2();
    public boolean c_4;
    public o e = new o();
    public hk2 f;

    public static gk2 c() {
        synchronized (gk2.class) {
            if (instance == null) {
                instance = new gk2();
            }
            return instance;
        }
    }

    public void b(Context context) {
    }

    public String a() {
        return "";
    }
}
