// Stand-in for the ad SDK's request configuration parcel, reached only under its renamed name by
// MyApplication.onCreate; it holds nothing.
package c.c.b.a.f.a;

import c.c.b.a.a.o;

public final class bl2 {

    public bl2(o requestConfiguration) {
    }
}
