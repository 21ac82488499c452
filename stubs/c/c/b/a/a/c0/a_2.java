// Stand-in for Google Mobile Ads' reward item (RewardItem), reached only under its renamed name;
// the app reads nothing from it.
package c.c.b.a.a.c0;

public final class a_2 {
}
