// Stand-in for libGDX's IntArray (growable int list), under the short name the code calls.
package c2;

import java.util.Arrays;

public class k_2 {
    private int[] items = new int[0];

    /** Appends all values. */
    public void b(int[] values) {
        int size = items.length;
        items = Arrays.copyOf(items, size + values.length);
        System.arraycopy(values, 0, items, size, values.length);
    }

    public int size() {
        return items.length;
    }

    public int get(int index) {
        return items[index];
    }
}
