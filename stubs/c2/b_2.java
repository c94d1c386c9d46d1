// Stand-in for libGDX's ArrayMap (keys and values in parallel arrays), under the short name the code calls.
package c2;

import java.util.Arrays;

public class b_2<K, V> {
    /** Keys, values and size. The arrays have the given element types, so callers can read them typed. */
    public K[] e;
    public V[] f;
    public int g;

    @SuppressWarnings("unchecked")
    public b_2(Class<K> keyType, Class<V> valueType) {
        e = (K[]) java.lang.reflect.Array.newInstance(keyType, 4);
        f = (V[]) java.lang.reflect.Array.newInstance(valueType, 4);
    }

    /** Replaces the value of an existing key (compared by equals), else appends; returns the index. */
    public int put(K key, V value) {
        for (int i = 0; i < g; i++) {
            if (key == null ? e[i] == null : key.equals(e[i])) {
                f[i] = value;
                return i;
            }
        }
        if (g == e.length) {
            e = Arrays.copyOf(e, g * 2);
            f = Arrays.copyOf(f, g * 2);
        }
        e[g] = key;
        f[g] = value;
        return g++;
    }
}
