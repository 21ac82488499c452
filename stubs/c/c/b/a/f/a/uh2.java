// Stand-in for the ad SDK's client singleton, reached only under its renamed name by
// MyApplication.onCreate; j.f.a(flag) reads a feature flag's value.
package c.c.b.a.f.a;

public final class uh2 {

    public static final uh2 j = new uh2();

    public final Flags f = new Flags();

    public static final class Flags {

        public <T> T a(i<T> flag) {
            return flag.a;
        }
    }
}
