// Stand-in for an ad SDK start-up internal, reached only under its renamed name by
// MyApplication.onCreate; it does nothing.
package c.c.b.a.f.a;

public final class hk2 {

    public hk2(gk2 settingManager) {
    }
}
