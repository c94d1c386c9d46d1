// Stand-in for libGDX's ObjectMap (hash map with reusable entries), under the short name the code calls.
package c2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/** Iterates in insertion order. */
public class x_2<K, V> implements Iterable<x_2.b_2<K, V>> {
    private final LinkedHashMap<K, V> map = new LinkedHashMap<>();

    /** Puts a value; returns the previous one or null. */
    public V i(K key, V value) {
        return map.put(key, value);
    }

    public V get(K key) {
        return map.get(key);
    }

    /** A snapshot of the entries. */
    public Iterable<b_2<K, V>> b() {
        ArrayList<b_2<K, V>> entries = new ArrayList<>(map.size());
        for (Map.Entry<K, V> e : map.entrySet()) {
            b_2<K, V> entry = new b_2<>();
            entry.a = e.getKey();
            entry.b = e.getValue();
            entries.add(entry);
        }
        return entries;
    }

    @Override
    public Iterator<b_2<K, V>> iterator() {
        return b().iterator();
    }

    /** Key and value. */
    public static class b_2<K, V> {
        public K a;
        public V b;
    }
}
