// Stand-in for Google Mobile Ads' ad listener (AdListener), reached here only under its renamed
// name; a() is onAdClosed.
package c.c.b.a.a;

public abstract class c_2 {

    public void a() {
    }
}
