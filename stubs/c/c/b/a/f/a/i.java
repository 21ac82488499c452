// Stand-in for an ad SDK feature flag, reached only under its renamed name by
// MyApplication.onCreate; a is the flag's value.
package c.c.b.a.f.a;

public final class i<T> {

    public final T a;

    public i(T value) {
        a = value;
    }
}
