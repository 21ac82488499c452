// Stand-in for Google Play Billing's SkuDetails (renamed c.a.a.a.z): one in-app product.
package c.a.a.a;

public class z {

    private final String sku;
    private final String title;

    public z(String sku) {
        this.sku = sku;
        // a readable title made from the SKU, e.g. "keys_20" -> "Keys 20"
        String words = sku.replace('_', ' ');
        this.title = words.isEmpty() ? words : Character.toUpperCase(words.charAt(0)) + words.substring(1);
    }

    // getDescription
    public String a() {
        return title + " (stand-in product)";
    }

    // getPrice
    public String b() {
        // This is fixed; Google reports each product's own localized price.
        return "$0.99";
    }

    // getSku
    public String c() {
        return sku;
    }

    // getTitle
    public String d() {
        return title;
    }
}
