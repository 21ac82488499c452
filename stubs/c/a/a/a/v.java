// Stand-in for Google Play Billing's ConsumeParams (renamed c.a.a.a.v).
package c.a.a.a;

public class v {

    // purchase token
    public String a;

    // newBuilder
    public static b_2 a() {
        return new b_2();
    }

    public static class b_2 {

        // purchase token
        public String a;

        // build
        public v a() {
            v params = new v();
            params.a = a;
            return params;
        }
    }
}
