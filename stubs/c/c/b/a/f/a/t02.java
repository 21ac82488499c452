// Stand-in for an ad SDK internal value type, reached only under its renamed name by
// TextHelper.checkAndPut; it holds nothing.
package c.c.b.a.f.a;

public final class t02 {
}
