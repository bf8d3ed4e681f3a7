// Stand-in for the Android support library's Pair: two values.
package android.support.v4.util;

/**
 * Equality is by identity here; the library's Pair compares both values.
 */
public class Pair<F, S> {
    public final F first;
    public final S second;

    public Pair(F first, S second) {
        this.first = first;
        this.second = second;
    }
}
