/*
 * Holds three color ints for one scheme: primary, highlight and text, all public and mutable.
 */
package app.model;

public class ColorScheme {
    public int primaryColor;
    public int highlightColor;
    public int textColor;

    public ColorScheme(int primaryColor, int highlightColor, int textColor) {
        this.primaryColor = primaryColor;
        this.highlightColor = highlightColor;
        this.textColor = textColor;
    }
}
