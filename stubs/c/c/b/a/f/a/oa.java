// Stand-in for an ad SDK start-up internal, reached only under its renamed name by
// MyApplication.onCreate; b(...) does nothing.
package c.c.b.a.f.a;

import android.content.Context;

public final class oa {

    public static oa b_4;

    public void b(Context context, String appId) {
    }
}
