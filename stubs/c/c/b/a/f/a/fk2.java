// Stand-in for the ad SDK's initialization callback, reached only under its renamed name by
// MyApplication.onCreate; it is never called back.
package c.c.b.a.f.a;

import android.content.Context;

public final class fk2 {

    public fk2(gk2 settingManager, Context context) {
    }
}
