/*
 * Holds one public, mutable int count in an object callers can share.
 */
package app.model;

public class Counter {
    public int count;

    public Counter(int count) {
        this.count = count;
    }
}
