// Stand-in for the ad SDK's feature flags, reached only under their renamed names by
// MyApplication.onCreate; a(context) loads nothing and v2 is on, so the start-up skips its
// "initialization unavailable" branch.
package c.c.b.a.f.a;

import android.content.Context;

public final class s {

    public static final i<Boolean> v2 = new i<>(Boolean.TRUE);

    public static void a(Context context) {
    }
}
