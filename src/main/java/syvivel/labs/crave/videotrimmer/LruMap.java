/*
 * A LinkedHashMap that drops its eldest entry once a put pushes the size past maxSize. The int
 * constructor leaves it in insertion order, so the first-inserted entry goes first.
 */
package syvivel.labs.crave.videotrimmer;

import java.util.LinkedHashMap;
import java.util.Map;

public class LruMap<K,V> extends LinkedHashMap<K, V> {

    private int maxSize;

    public LruMap(int maxSize) {
        super(maxSize);
        this.maxSize = maxSize;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry eldest) {
        return size() > maxSize;
    }
}
