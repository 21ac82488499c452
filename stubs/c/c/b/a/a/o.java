// Stand-in for Google Mobile Ads' request configuration (RequestConfiguration), reached only under
// its renamed name; a and b are its child-directed and under-age tags, -1 meaning unspecified.
package c.c.b.a.a;

public final class o {

    public int a = -1;
    public int b = -1;
}
