/*
 * Holds the app's ad unit id strings in static fields that only the constructor fills. getInstance
 * builds one instance on its first call, so until some instance is created every id field is null.
 */
package app.ads;

public class AdUnitIds {
    public static AdUnitIds instance;
    public static String bannerAdUnitId;
    public static String adUnitIdE;
    public static String adUnitIdC;
    public static String adUnitIdD;
    public static String interstitialAdUnitId;
    public static String rewardedAdUnitId;

    public static AdUnitIds getInstance() {
        if (instance == null) {
            instance = new AdUnitIds();
        }

        return instance;
    }

    /**
     * Each new instance overwrites all six static fields with the same fixed strings, so
     * constructing more than one changes nothing.
     */
    public AdUnitIds() {
        bannerAdUnitId = "ca-app-pub-0000000000000000/0000000001";
        adUnitIdE = "ca-app-pub-0000000000000000/0000000002";
        adUnitIdC = "ca-app-pub-0000000000000000/0000000003";
        adUnitIdD = "ca-app-pub-0000000000000000/0000000004";
        interstitialAdUnitId = "ca-app-pub-0000000000000000/0000000005";
        rewardedAdUnitId = "ca-app-pub-0000000000000000/0000000006";
    }
}
