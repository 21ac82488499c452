// Stand-in for Google Mobile Ads' rewarded ad callback (RewardedAdCallback), reached only under
// its renamed name: c() ad opened, d(reward) user earned reward, a() ad closed, b(errorCode) ad
// failed to show.
package c.c.b.a.a.c0;

public abstract class c_2 {

    public void a() {
    }

    public void b(int errorCode) {
    }

    public void c() {
    }

    public void d(a_2 reward) {
    }
}
