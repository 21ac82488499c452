package app.ads;

public class AdUnitIds {
    public static AdUnitIds instance;
    public static String adUnitIdB;
    public static String adUnitIdE;
    public static String adUnitIdC;
    public static String adUnitIdD;
    public static String adUnitIdF;
    public static String adUnitIdG;

    /**
     * Not synchronized, so concurrent first calls may construct twice; the values are the same
     * either way.
     */
    public static AdUnitIds getInstance() {
        if (instance == null) {
            instance = new AdUnitIds();
        }

        return instance;
    }

    /**
     * The constructor writes the static ids, so they stay null until an instance exists.
     */
    public AdUnitIds() {
        adUnitIdB = "ca-app-pub-0000000000000000/0000000001";
        adUnitIdE = "ca-app-pub-0000000000000000/0000000002";
        adUnitIdC = "ca-app-pub-0000000000000000/0000000003";
        adUnitIdD = "ca-app-pub-0000000000000000/0000000004";
        adUnitIdF = "ca-app-pub-0000000000000000/0000000005";
        adUnitIdG = "ca-app-pub-0000000000000000/0000000006";
    }
}
