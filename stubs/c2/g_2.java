// Stand-in for libGDX's FloatArray (growable float list), under the short name the code calls.
package c2;

import java.util.Arrays;

public class g_2 {
    private float[] items = new float[16];
    /** Size. */
    public int b;

    public void a(float value) {
        if (b == items.length) items = Arrays.copyOf(items, b * 2);
        items[b++] = value;
    }

    public float c(int index) {
        if (index >= b) throw new IndexOutOfBoundsException("index can't be >= size: " + index + " >= " + b);
        return items[index];
    }
}
