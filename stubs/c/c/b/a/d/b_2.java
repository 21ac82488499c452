// Stand-in for the ad SDK's object wrapper (ObjectWrapper), reached only under its renamed name by
// MyApplication's ad SDK start-up; it holds nothing.
package c.c.b.a.d;

public final class b_2<T> {

    public b_2(T object) {
    }
}
