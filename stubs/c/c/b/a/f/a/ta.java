// Stand-in for the ad SDK's adapter creator, reached only under its renamed name by
// MyApplication.onCreate; it holds nothing.
package c.c.b.a.f.a;

public final class ta {
}
